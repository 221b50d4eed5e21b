/*
 * Presenter for the main screen. On attach it first runs the base push registration, then tells
 * the view to show the tabs and then the main content. When the web view fails,
 * showWebViewErrorDialog opens an update dialog with two actions. One action calls retry, which
 * asks the view to show its web view error state. The other action uses the shared DismissListener
 * and only closes the dialog.
 */
package it.bribevo.testyourfuture.ui.activities.main;

import android.content.DialogInterface;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;
import it.bribevo.testyourfuture.util.DialogUtils;

public final class MainPresenter<V extends MainMvpView> extends BasePresenter<V> {

    public MainPresenter(DataManagerContract dataManager) {
        super(dataManager);
    }

    @Override
    public void attachView(V mvpView) {
        // super.attachView must run first so that getMvpView is set before the view is asked to
        // show anything.
        super.attachView(mvpView);
        mvpView.showTabs();
        mvpView.showMainContent();
    }

    public void showWebViewErrorDialog(MainActivity activity, final V mvpView) {

        DialogUtils.DialogHelper.showWebViewUpdateDialog(activity,
                activity.getString(R.string.dialog_error_wv_title),
                activity.getString(R.string.dialog_error_wv_description),
                new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        retry(mvpView);
                    }
                },
                DismissListener.INSTANCE
        );

    }

    public void retry(V mvpView) {
        mvpView.showWebViewError();
    }
}
