/*
 * Loads the company contest list for a view and handles failed requests. attachView notifies the
 * view. loadMenu then requests contests from the data manager, stores a successful response there
 * and reads it back before handing it to the view. On either error path a dialog offers retry,
 * which reruns loadMenu, or close, which asks the view to close. With no data manager present,
 * every data-manager step is skipped, so loadMenu only updates the view's loading state.
 */
package it.bribevo.testyourfuture.ui.fragments.company;

import android.content.DialogInterface;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.network.model.response.MenuResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;
import it.bribevo.testyourfuture.util.ApiEndpoints;

import retrofit2.Call;
import retrofit2.Response;

public final class ContestPresenter<V extends ContestMvpView> extends BasePresenter<V> {

    public ContestPresenter(DataManagerContract dataManager) {
        super(dataManager);
    }


    /**
     * The view is notified only after the base class has attached it, so onViewAttached can
     * already rely on the attachment.
     */
    @Override
    public void attachView(final V mvpView) {
        super.attachView(mvpView);
        mvpView.onViewAttached();
    }

    /**
     * Stores the given string as the clicked company logo; with no data manager it is dropped
     * without notice.
     */
    public void saveImage(String byteArrayImageString) {
        if (getDataManager() != null) {
            getDataManager().setLogoCompanyClicked(byteArrayImageString);
        }
    }

    /**
     * The view is passed in and captured by every callback below, so results and dialogs go to the
     * view that started the request, not to whatever getMvpView returns later.
     */
    public void loadMenu(final V mvpView) {

        mvpView.hideLoading();

        if (getDataManager() != null) {
            getDataManager().getContests(ApiEndpoints.Companion.getContestsPath(), new StatusCallback<MenuResponse>() {
                @Override
                public void onError(String error) {
                    mvpView.showLoading();

                    mvpView.showConfirmDialog(R.string.dialog_error_list_title, R.string.dialog_error_list_message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    retryFromDialog(mvpView, dialogInterface);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    closeFromDialog(mvpView, dialogInterface);
                                }
                            });
                }

                @Override
                public void onSuccess(final Response<MenuResponse> response) {
                    // A missing body is stored as null. The view then receives what the data
                    // manager returns for its stored contests, not the raw response data.
                    if (null != getDataManager()) {
                        getDataManager().saveCompanyContests(response.body() != null ? response.body().getData() : null);
                    }

                    mvpView.showContests(getDataManager() != null ? getDataManager().getCompanyContests() : null);
                    mvpView.showLoading();
                }

                @Override
                public void onFailure(final Call<MenuResponse> call, final Throwable throwable) {
                    mvpView.showLoading();

                    mvpView.showConfirmDialog(R.string.dialog_error_list_title, R.string.dialog_error_list_message,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    retryFromDialog(mvpView, dialogInterface);
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    closeFromDialog(mvpView, dialogInterface);
                                }
                            });
                }
            });
        }
    }

    private void reloadMenu(V mvpView) {
        loadMenu(mvpView);
    }

    /**
     * Close button handler: asks the view to close, then dismisses the dialog.
     */
    private void closeFromDialog(V mvpView, DialogInterface dialogInterface) {
        mvpView.closeContest();
        dialogInterface.dismiss();
    }

    /**
     * Retry button handler: starts a new request before dismissing the dialog; if that request
     * fails again, a fresh dialog opens.
     */
    private void retryFromDialog(V mvpView, DialogInterface dialogInterface) {
        reloadMenu(mvpView);
        dialogInterface.dismiss();
    }

    /**
     * Uses the currently attached view; when none is attached (null), the back press does nothing.
     */
    public void onBackPressed() {
        ContestMvpView mvpView = getMvpView();
        if (mvpView != null) {
            mvpView.closeContest();
        }
    }
}
