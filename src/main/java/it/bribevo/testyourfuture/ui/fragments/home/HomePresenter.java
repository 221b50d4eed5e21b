/*
 * Drives the home screen's menus, advertisement and contest data from the data manager's stored
 * state and two network requests. On attach it requires a known login state. It then shows either
 * the merged user and general menus (logged in) or the stored general menus, picks the
 * advertisement value and reports the login state. loadNoLoginMenu fetches and stores the general
 * menus, then chains into refreshMenu, which fetches and stores company contests. Every retry
 * button in this presenter restarts that chain through retry and loadNoLoginMenu.
 */
package it.bribevo.testyourfuture.ui.fragments.home;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.ContestUser;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuNoLoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;
import it.bribevo.testyourfuture.util.ApiEndpoints;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import retrofit2.Call;
import retrofit2.Response;

public final class HomePresenter<V extends HomeMvpView> extends BasePresenter<V> {

    public HomePresenter(DataManagerContract dataManager) {
        super(dataManager);
    }

    /**
     * Throws NullPointerException when there is no data manager or isLogged returns null; the same
     * check is repeated before the view's login state is reported. The login response is passed
     * only when logged in, otherwise null.
     */
    @Override
    public void attachView(final V mvpView) {
        super.attachView(mvpView);

        // the login state is required to be known at this point
        final Boolean loginState = getDataManager() != null ? getDataManager().isLogged() : null;
        if (loginState == null) {
            throw new NullPointerException();
        }
        showLoginState(mvpView, loginState);

        loadAdvertisement(mvpView);

        final Boolean isLogged = getDataManager() != null ? getDataManager().isLogged() : null;
        if (isLogged == null) {
            throw new NullPointerException();
        }
        final Boolean viewLoginState = getDataManager() != null ? getDataManager().isLogged() : null;
        if (viewLoginState == null) {
            throw new NullPointerException();
        }
        LoginResponse loginResponse = null;
        if (isLogged) {
            if (getDataManager() == null) {
                throw new NullPointerException();
            }
            loginResponse = getDataManager().getLoginResponse();
        }
        mvpView.showLoginState(viewLoginState, loginResponse);
    }

    /**
     * Logged in: user and general menus merged. Logged out: only the stored general menus.
     */
    public void showLoginState(final V mvpView, boolean loginState) {
        if (loginState) {
            this.showMergedMenus(mvpView);
        } else {
            this.showCachedMenu(mvpView);
        }
    }

    /**
     * Takes the menus from the stored login response's user data when logged in, otherwise the
     * stored general menus, and reduces them to one value through extractPubblicita.
     */
    public void loadAdvertisement(V mvpView) {

        if (getDataManager() != null) {
            List<Menu> menuList = null;
            final Boolean isLogged = getDataManager() != null ? getDataManager().isLogged() : null;
            if (isLogged != null && isLogged) {
                final LoginResponse loginResponse = getDataManager() != null ? getDataManager().getLoginResponse() : null;
                final ContestUser contestUser = loginResponse != null ? loginResponse.getData() : null;
                if (contestUser != null) {
                    menuList = contestUser.getMenu();
                }
            } else {
                menuList = getDataManager() != null ? getDataManager().getMenus() : null;
            }
            mvpView.showAdvertisement(extractPubblicita(menuList));
            return;
        }

        // Reached only when there is no data manager; 0 is also what a missing or empty menu list
        // yields.
        mvpView.showAdvertisement(0);
    }

    /**
     * Returns null when no logo string is stored or it decodes to zero bytes.
     * BitmapFactory.decodeByteArray also returns null for bytes that are not a decodable image,
     * and Base64.decode throws IllegalArgumentException on malformed input.
     */
    public Bitmap getDecodedImage() {
        String strImageBase64 = getDataManager() != null ? getDataManager().getLogoContest() : null;
        if (null != strImageBase64) {
            byte[] decodedString = Base64.decode(strImageBase64, Base64.NO_WRAP);
            if (null != decodedString && decodedString.length > 0) {
                return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            }
        }
        return null;
    }

    /**
     * Only a null stored list triggers the error dialog; an empty list is shown as is. The
     * dialog's retry reloads the menus from the network.
     */
    public void showCachedMenu(final V mvpView) {
        List<Menu> menuList = getDataManager() != null ? getDataManager().getMenus() : null;
        if (null != menuList) {
            mvpView.showMenu(menuList);

        } else {
            mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            retryFromDialog(mvpView, dialogInterface);
                        }
                    }, null);
        }
    }

    /**
     * Collections.sort reorders the list returned by the login response in place, so Menu must be
     * Comparable. The result is the sorted user menus followed by the general menus in stored
     * order, with no duplicates removed: user [B, A] and general [C] give [A, B, C]. If either
     * list is null, an error dialog with no click handlers is shown instead.
     */
    public void showMergedMenus(final V mvpView) {
        final List<Menu> menuListMatricola = (getDataManager() != null && getDataManager().getLoginResponse() != null &&
                getDataManager().getLoginResponse().getData() != null) ? getDataManager()
                .getLoginResponse().getData().getMenu() : null;
        final List<Menu> menuList = getDataManager() != null ? getDataManager().getMenus() : null;
        List<Menu> listMenu = new LinkedList<>();

        if (null != menuListMatricola && null != menuList) {
            Collections.sort(menuListMatricola);
            for (final Menu menu : menuListMatricola) {
                listMenu.add(menu);
            }

            for (final Menu menu : menuList) {
                listMenu.add(menu);
            }

            mvpView.showMenu(listMenu);
        } else {
            mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message, null, null);
        }
    }

    /**
     * Only the first menu is read. A null or empty list gives 0, and so does a first menu with a
     * null value; menus with values [3, 7] give 3.
     */
    private int extractPubblicita(List<Menu> menus) {
        if (null != menus && menus.size() > 0) {
            Integer val = CollectionsKt.first(menus).getPubblicita();
            return val == null ? 0 : val;
        } else {
            return 0;
        }
    }

    /**
     * Fetches contests and stores them as company contests, then shows the stored general menu
     * list, which is null if none is stored. onError shows the server's own message text and
     * onFailure a fixed message; both retry through loadNoLoginMenu, not through this method.
     */
    public void refreshMenu(final V mvpView) {

        if (getDataManager() != null) {
            getDataManager().getContests(ApiEndpoints.Companion.getContestsPath(), new StatusCallback<MenuResponse>() {
                @Override
                public void onError(String error) {
                    mvpView.showLoading();
                    mvpView.showErrorMessageDialog(R.string.dialog_error_server_title, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            retryFromDialog(mvpView, dialogInterface);
                        }
                    }, null);
                }

                @Override
                public void onSuccess(final Response<MenuResponse> response) {
                    if (null != getDataManager()) {
                        getDataManager().saveCompanyContests(response.body() != null ? response.body().getData() : null);
                    }

                    mvpView.showMenu(getDataManager() != null ? getDataManager().getMenus() : null);
                    mvpView.showLoading();
                }

                @Override
                public void onFailure(final Call<MenuResponse> call, final Throwable throwable) {

                    mvpView.showLoading();
                    mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            retryFromDialog(mvpView, dialogInterface);
                        }
                    }, null);
                }
            });
        }
    }

    /**
     * Every retry button here ends up in this method, which reruns the full menu-then-contest
     * chain.
     */
    public void retry(final V mvpView) {
        loadNoLoginMenu(mvpView);
    }

    /**
     * On success the general menus are stored, as null if the body is missing, before refreshMenu
     * runs, so its showMenu call sees the new menus.
     */
    public void loadNoLoginMenu(final V mvpView) {
        mvpView.hideLoading();

        if (getDataManager() != null) {
            getDataManager().getMenuList(ApiEndpoints.Companion.getMenuListPath(), new StatusCallback<MenuNoLoginResponse>() {
                @Override
                public void onError(String error) {
                    mvpView.showLoading();
                    mvpView.showErrorMessageDialog(R.string.dialog_error_server_title, error, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialogInterface, final int i) {
                            retryFromDialog(mvpView, dialogInterface);
                        }
                    }, null);
                }

                @Override
                public void onSuccess(final Response<MenuNoLoginResponse> response) {
                    if (null != getDataManager()) {
                        getDataManager().saveMenus(response.body() != null ? response.body().getData() : null);
                    }

                    refreshMenu(mvpView);
                }

                @Override
                public void onFailure(final Call<MenuNoLoginResponse> call, final Throwable throwable) {

                    mvpView.showLoading();
                    mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialogInterface, final int i) {
                                    retryFromDialog(mvpView, dialogInterface);
                                }
                            }, null);
                }
            });
        }
    }

    /**
     * Shows the contests stored by the last successful contest fetch, or an error dialog without
     * handlers when none are stored.
     */
    public void showContestCompanies(final V mvpView) {
        final List<ContestCompany> contestCompanyList = getDataManager() != null ? getDataManager().getCompanyContests() : null;
        if (null != contestCompanyList) {
            mvpView.showContests(contestCompanyList);
        } else {
            mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message, null, null);
        }
    }

    /**
     * Returns the stored contest string as is, or null when there is no data manager.
     */
    public String getImage() {
        return getDataManager() != null ? getDataManager().getContestString() : null;
    }

    /**
     * Starts the retry before dismissing the dialog; if the retry fails again, another dialog
     * opens.
     */
    private void retryFromDialog(V mvpView, DialogInterface dialogInterface) {
        retry(mvpView);
        dialogInterface.dismiss();
    }
}
