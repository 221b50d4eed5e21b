/*
 * Presenter for the contest list screen. It reads stored credentials, the clicked company's logo
 * and the company contests from the data manager and passes results to the attached view. login
 * sends the request through the data manager. On success it stores the contest string, logo, login
 * response and the credential with its new token. If the credential is not yet push-enabled, it
 * then subscribes to a Firebase topic and registers the device with the server, and the view gets
 * showLoginResult only after that registration ends in any outcome; otherwise it gets the result
 * at once. Every data manager call is guarded against a null data manager.
 */
package it.bribevo.testyourfuture.ui.fragments.contest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.request.FirebaseRequest;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;
import it.bribevo.testyourfuture.util.ApiEndpoints;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;

public final class ContestListPresenter<V extends ContestListMvpView> extends BasePresenter<V> implements ContestListMvpPresenter<V> {

    public ContestListPresenter(DataManagerContract dataManager) {
        super(dataManager);
    }

    /**
     * Builds a new credential from the ente and concorso ids plus user and password; token and
     * flags are not set here but later, by a successful login.
     */
    public final CredentialDTO buildCredential(Integer ente, Integer concorso, String user, String password) {
        CredentialDTO credential = new CredentialDTO();
        credential.setIdConcorso(concorso);
        credential.setIdEnte(ente);
        credential.setUser(user);
        credential.setPassword(password);
        return credential;
    }

    /**
     * Every attach makes the view render the contest list at once.
     */
    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        mvpView.showContestList();
    }

    /**
     * Null when no data manager is present; otherwise the value stored through
     * saveLastCredentialContest.
     */
    public final CredentialDTO getCredential() {
        return getDataManager() != null ? getDataManager().getLastCredentialContest() : null;
    }

    public final List<CredentialDTO> getCredentials() {
        return getDataManager() != null ? getDataManager().getCredentials(true) : null;
    }

    /**
     * Decodes the Base64 logo string stored for the clicked company into a Bitmap. It returns null
     * when no string is stored, when the string decodes to zero bytes, or when BitmapFactory
     * cannot read the bytes as an image; malformed Base64 makes Base64.decode throw
     * IllegalArgumentException instead.
     */
    public final Bitmap getContestLogo() {
        String encodedImage = getDataManager() != null ? getDataManager().getLogoCompanyClicked() : null;

        if (encodedImage != null) {
            byte[] decodedString = Base64.decode(encodedImage, Base64.NO_WRAP);

            if (decodedString != null) {
                if ((decodedString.length > 0)) {
                    return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                }
            }
        }
        return null;
    }

    /**
     * Shows the company contests, or the generic server-error dialog when the data manager is
     * missing or returns null; an empty list still goes to showCompanies. Nothing is shown when no
     * view is attached.
     */
    public final void loadContestCompanies() {
        List<ContestCompany> companies = getDataManager() != null ? getDataManager().getCompanyContests() : null;
        if (companies != null) {
            ContestListMvpView mvpView = getMvpView();
            if (mvpView != null) {
                mvpView.showCompanies(companies);
            }
        } else {
            ContestListMvpView mvpView = getMvpView();
            if (mvpView != null) {
                mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message, null, null);
            }
        }
    }

    /**
     * The callbacks call the mvpView passed in here, not getMvpView, so they run without a null or
     * attach check. With no data manager nothing is sent and the view gets no callback at all.
     */
    @Override
    public void login(V mvpView, String authToken, @Body LoginRequest loginRequest, String contest, CredentialDTO credentialDTO, String logo) {

        if (getDataManager() != null) {
            getDataManager().login(ApiEndpoints.Companion.getLoginPath(), authToken, loginRequest, new StatusCallback<LoginResponse>() {

                @Override
                public void onSuccess(Response<LoginResponse> response) {

                    if (getDataManager() != null) {
                        getDataManager().setContestString(contest);
                    }

                    if (getDataManager() != null) {
                        getDataManager().setLogoContest(logo);
                    }

                    // loginBody may be null; it is still saved and passed to showLoginResult.
                    LoginResponse loginBody = response.body();

                    String token = null;
                    // Any missing level in this chain leaves token null, and that null is then
                    // written into the credential and the push request.
                    if (response.body() != null && response.body().getData() != null && response.body().getData().getUserInfo() != null) {
                        token = response.body().getData().getUserInfo().getToken();
                    }

                    // The token is set before saveLastCredentialContest, so the stored credential
                    // carries it.
                    if (credentialDTO != null) {
                        credentialDTO.setToken(token);
                    }

                    if (getDataManager() != null) {
                        getDataManager().setLogged(true);
                    }

                    if (getDataManager() != null) {
                        getDataManager().saveLoginResponse(loginBody);
                    }

                    if (getDataManager() != null) {
                        getDataManager().saveLastCredentialContest(credentialDTO);
                    }

                    // Push registration happens only once per credential
                    if (!credentialDTO.isFirebaseActive()) {
                        // Topic name is "<idEnte>.<idConcorso>"
                        String topicName = credentialDTO.getIdEnte() + "." + credentialDTO.getIdConcorso();
                        FirebaseMessaging.getInstance().subscribeToTopic(topicName);

                        // The request reuses the topic string: ente 12 and concorso 5 give topic
                        // 12.5. It also carries the platform name, the device FCM token and the
                        // login token.
                        FirebaseRequest firebaseRequest = new FirebaseRequest();
                        firebaseRequest.setContestId(credentialDTO != null ? credentialDTO.getIdConcorso() : null);
                        firebaseRequest.setIdCompany(credentialDTO != null ? credentialDTO.getIdEnte() : null);
                        firebaseRequest.setPlatform(ApiEndpoints.Companion.getPlatform());
                        firebaseRequest.setFcmToken(FirebaseInstanceId.getInstance().getToken());
                        firebaseRequest.setTopic_name(topicName);
                        firebaseRequest.setToken(token);

                        // The flag is set before the registration call. So the credential added in
                        // any of the three callbacks below is already marked active, and a later
                        // login skips this block even when registration failed.
                        credentialDTO.setFirebaseActive(true);
                        if (getDataManager() != null) {
                            // All three outcomes add the credential to the stored list and then
                            // show the login result; only onSuccess can also call setSelexiActive.
                            getDataManager().registerForPushNotification(ApiEndpoints.Companion.getPushRegistrationPath(), firebaseRequest, new StatusCallback<BaseResponse>() {

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable throwable) {

                                    if (getDataManager() != null) {
                                        getDataManager().addCredential(credentialDTO);
                                    }

                                    mvpView.showLoginResult(loginBody);
                                }

                                @Override
                                public void onSuccess(Response<BaseResponse> response) {

                                    BaseResponse baseResponse = response.body();

                                    Integer status = null;
                                    if (baseResponse != null && baseResponse.getStatus() != null) {
                                        status = baseResponse.getStatus().getCode();
                                    }

                                    // Only a status code of exactly 200 calls setSelexiActive; a
                                    // null body, a null status or any other code leaves it unset.
                                    // The null check comes first, so unboxing cannot throw.
                                    if (status != null && status == 200) {
                                        credentialDTO.setSelexiActive(true);
                                    }

                                    if (getDataManager() != null) {
                                        getDataManager().addCredential(credentialDTO);
                                    }

                                    mvpView.showLoginResult(loginBody);
                                }

                                @Override
                                public void onError(String errorMessage) {

                                    if (getDataManager() != null) {
                                        getDataManager().addCredential(credentialDTO);
                                    }

                                    mvpView.showLoginResult(loginBody);
                                }
                            });
                        }
                    } else {
                        // For an already push-enabled credential the result is shown at once, and
                        // addCredential is not called.
                        mvpView.showLoginResult(loginBody);
                    }
                }

                // The login failure paths store nothing and show an error dialog: onFailure uses
                // the fixed server message, and onError uses the message text it receives.
                @Override
                public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                    mvpView.showLoading();
                    mvpView.showErrorDialog(R.string.dialog_error_server_title, R.string.dialog_error_server_message, null, null);
                }

                @Override
                public void onError(String errorMessage) {
                    mvpView.showLoading();
                    mvpView.showErrorMessageDialog(R.string.dialog_error_server_title, errorMessage, null, null);
                }
            });
        }
    }
}
