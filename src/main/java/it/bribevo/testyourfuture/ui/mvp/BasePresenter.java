/*
 * Common presenter base that holds the attached view and the data manager passed at construction.
 * Subclasses call attachView through super before their own work. attachView also registers for
 * push notifications each credential from getCredentials(true) that is not marked Selexi-active.
 * For each one it subscribes the device to an FCM topic built from the credential's ids and posts
 * the registration to the backend. On a 200 status it marks the credential active and persists it.
 * Credentials already marked active are skipped on later attaches.
 */
package it.bribevo.testyourfuture.ui.mvp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.Status;
import it.bribevo.testyourfuture.network.model.request.FirebaseRequest;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.util.ApiEndpoints;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BasePresenter<V extends MvpView> {
    /**
     * Set by attachView and null until the first attach.
     */
    private V mvpView;
    private DataManagerContract dataManager;

    public BasePresenter(DataManagerContract dataManager) {
        this.dataManager = dataManager;
    }

    public final DataManagerContract getDataManager() {
        return dataManager;
    }

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
        // getCredentials(true) is fetched once for this null check and again for the loop; a null
        // list skips registration entirely.
        if ((dataManager != null ? dataManager.getCredentials(true) : null) != null) {
            List<CredentialDTO> credentials = dataManager != null ? dataManager.getCredentials(true) : null;
            for (CredentialDTO credential : credentials) {
                Boolean selexiActive = credential != null ? credential.isSelexiActive() : null;
                if (!selexiActive) {
                    // The topic is IdEnte, a dot, then IdConcorso; for example, ids 12 and 7 give
                    // "12.7". The same string goes to the backend as topic_name.
                    String topic = credential.getIdEnte() + "." + credential.getIdConcorso();
                    // The topic subscription is requested before and apart from the backend call,
                    // so a failed registration does not undo it.
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    FirebaseRequest request = new FirebaseRequest();
                    request.setContestId(credential != null ? credential.getIdConcorso() : null);
                    request.setIdCompany(credential != null ? credential.getIdEnte() : null);
                    request.setPlatform(ApiEndpoints.Companion.getPlatform());
                    // The current FCM token is read at the moment of the request.
                    request.setFcmToken(FirebaseInstanceId.getInstance().getToken());
                    request.setTopic_name(topic);
                    request.setToken(credential != null ? credential.getToken() : null);
                    if (dataManager != null) {
                        dataManager.registerForPushNotification(ApiEndpoints.Companion.getPushRegistrationPath(), request,
                                new StatusCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(Response<BaseResponse> response) {
                                BaseResponse body = response.body();
                                Status status = body != null ? body.getStatus() : null;
                                Integer code = status != null ? status.getCode() : null;
                                // StatusCallback already sends only code 200 here, so this check
                                // is a repeat guard.
                                if (code == null) {
                                    return;
                                }
                                if (code.intValue() == 200) {
                                    // The credential captured by the loop is flagged in place,
                                    // then passed to setCredentialActive so the flag is stored.
                                    credential.setSelexiActive(true);
                                    DataManagerContract manager = BasePresenter.this.getDataManager();
                                    if (manager != null) {
                                        manager.setCredentialActive(credential);// save credential
                                    }
                                }
                            }

                            @Override
                            public void onError(String error) {
                                // do nothing error
                            }

                            @Override
                            public void onFailure(Call<BaseResponse> call, Throwable t) {
                            }
                        });
                    }
                }
            }
        }
    }

    public final V getMvpView() {
        return mvpView;
    }
}
