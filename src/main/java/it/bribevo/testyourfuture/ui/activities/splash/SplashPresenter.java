/*
 * Drives the splash start-up sequence. attachView starts the view's animations and requests the
 * menu list. Whatever the outcome, the view then gets onMenuLoaded and onReadyToNavigate, which
 * the splash activity turns into calls to loadMenu and login here. loadMenu fetches the contests
 * and stores them. login replays the last stored credential when the user is marked as logged in.
 * It then either saves the new login response or clears the stored session and that credential.
 * Errors and failures in loadMenu and login are ignored.
 */
package it.bribevo.testyourfuture.ui.activities.splash;

import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.ContestUser;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuNoLoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;
import it.bribevo.testyourfuture.util.ApiEndpoints;
import it.bribevo.testyourfuture.util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

public final class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V> {

    public SplashPresenter(DataManagerContract dataManager) {
        super(dataManager);
    }

    @Override
    public void attachView(final V mvpView) {
        super.attachView(mvpView);
        // Animations start before the network call, so the splash never waits on it.
        mvpView.startAnimations();
        DataManagerContract dataManager = getDataManager();
        if (dataManager != null) {
            // The request runs only when a data manager exists; with none, the view never gets
            // onMenuLoaded or onReadyToNavigate.
            dataManager.getMenuList(ApiEndpoints.Companion.getMenuListPath(), new StatusCallback<MenuNoLoginResponse>() {
                @Override
                public void onSuccess(Response<MenuNoLoginResponse> response) {
                    DataManagerContract manager = SplashPresenter.this.getDataManager();
                    if (manager != null) {
                        MenuNoLoginResponse body = response.body();
                        // A body without data still calls saveMenus, passing null.
                        manager.saveMenus(body != null ? body.getData() : null);
                    }
                    // Called in this order, so the contest load starts before the login.
                    mvpView.onMenuLoaded();
                    mvpView.onReadyToNavigate();
                }

                @Override
                public void onError(String error) {
                    // Error and failure follow the success path without the save, so a failed menu
                    // request still leads on to the contest load and the login.
                    mvpView.onMenuLoaded();
                    mvpView.onReadyToNavigate();
                }

                @Override
                public void onFailure(Call<MenuNoLoginResponse> call, Throwable t) {
                    mvpView.onMenuLoaded();
                    mvpView.onReadyToNavigate();
                }
            });
        }
    }

    public void loadMenu(V mvpView) {
        DataManagerContract dataManager = getDataManager();
        if (dataManager != null) {
            // The contest fetch does not depend on the menu result; it runs whenever a data
            // manager exists.
            dataManager.getContests(ApiEndpoints.Companion.getContestsPath(), new StatusCallback<MenuResponse>() {
                @Override
                public void onSuccess(Response<MenuResponse> response) {
                    DataManagerContract manager = SplashPresenter.this.getDataManager();
                    if (manager != null) {
                        MenuResponse body = response.body();
                        // As with menus, a missing body saves null contests.
                        manager.saveCompanyContests(body != null ? body.getData() : null);
                    }
                }

                // A failed contest load stores nothing and does not tell the view.
                @Override
                public void onError(String error) {
                }

                @Override
                public void onFailure(Call<MenuResponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Re-authenticates with the last stored credential, sending its user and password as the
     * Authorization header and its IdConcorso and IdEnte in the body.
     */
    public void login(V mvpView) {
        DataManagerContract dataManager = getDataManager();
        Boolean isLogged = dataManager != null ? dataManager.isLogged() : null;
        if (isLogged) {
            final CredentialDTO lastLoginContest = dataManager != null ? dataManager.getLastCredentialContest() : null;
            String user = lastLoginContest != null ? lastLoginContest.getUser() : null;
            String password = lastLoginContest != null ? lastLoginContest.getPassword() : null;
            // buildBasicAuth receives user and password exactly as read; null values are passed
            // through as they are.
            String auth = DialogUtils.DialogHelper.buildBasicAuth(user, password);
            LoginRequest request = new LoginRequest();
            request.setContestId(lastLoginContest != null ? lastLoginContest.getIdConcorso() : null);
            request.setId_ente(lastLoginContest != null ? lastLoginContest.getIdEnte() : null);
            if (dataManager != null) {
                dataManager.login(ApiEndpoints.Companion.getLoginPath(), auth, request, new StatusCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(Response<LoginResponse> response) {
                        LoginResponse body = response.body();
                        ContestUser data = body != null ? body.getData() : null;
                        Integer attivo = data != null ? data.getAttivo() : null;
                        // Only an attivo value of exactly 1 counts as active. Null, 0 or any other
                        // value, including a body with no data, goes to the clean-up branch.
                        if (attivo != null && attivo.intValue() == 1) {
                            DataManagerContract manager = SplashPresenter.this.getDataManager();
                            if (manager != null) {
                                // The whole response is saved, replacing the previous login
                                // response.
                                manager.saveLoginResponse(body);
                            }
                        } else {
                            //remove company and contest
                            DataManagerContract manager = SplashPresenter.this.getDataManager();
                            // Clean-up order: the logged flag is turned off, the stored login
                            // response is cleared, the credential just used is removed, and the
                            // last-credential pointer is cleared. Because isLogged is now false,
                            // the next start skips auto-login.
                            if (manager != null) {
                                manager.setLogged(false);
                                manager.saveLoginResponse(null);
                                manager.removeCredential(lastLoginContest);
                                manager.clearLastCredentialContest();
                            }
                        }
                    }

                    // A non-200 status or a network failure leaves the stored login state
                    // unchanged.
                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                    }
                });
            }
        }
    }
}
