/*
 * Acts as the single entry point the app uses for both saved session data and backend calls.
 * Storage methods forward to the SessionStorage given to the constructor. Network methods get a
 * service from networkModule and enqueue an asynchronous Retrofit call, whose result reaches the
 * caller's Callback. The storage is set at construction, but networkModule is assigned only
 * afterwards by DataManagerInjector, which DataManagerFactory calls, so network methods must not
 * run before that. Most storage methods do nothing or return null when storage is missing;
 * getLoginResponse and clearLastCredentialContest do not check for it.
 */
package it.bribevo.testyourfuture.data;

import android.content.Context;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.data.storage.SessionStorage;
import it.bribevo.testyourfuture.network.di.NetworkModule;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.request.FirebaseRequest;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuNoLoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuResponse;

import java.util.List;

import retrofit2.Callback;

/**
 * Data Manager
 * Contains all logic of retrieving or saving data in Application
 **/
public final class DataManager implements DataManagerContract {

   /**
    * May be null; each guarded method checks it before forwarding, so a missing storage turns
    * writes into no-ops and reads into null.
    */
   private final SessionStorage preferencesHelper;
   /**
    * Public and not final so DataManagerInjector can assign it after construction; until then it
    * is null and every network method throws NullPointerException.
    */
   public NetworkModule networkModule;

   /**
    * The Context argument is not kept; only the storage reference is stored.
    */
   public DataManager(Context context, SessionStorage preferencesHelper) {
      this.preferencesHelper = preferencesHelper;
   }


   /** STORAGE**/

   @Override
   public Boolean isLogged() {
      // Returns a boxed Boolean so that null (no storage) is distinct from false; a caller
      // unboxing the result into boolean throws when storage is missing.
      return preferencesHelper != null ? preferencesHelper.isLogged() : null;
   }

   @Override
   public List<CredentialDTO> getCredentials(boolean decrypt) {
      // The decrypt flag is passed through unchanged; whether entries come back decrypted is
      // decided by the storage.
      return preferencesHelper != null ? preferencesHelper.getCredentials(decrypt) : null;
   }

   @Override
   public void addCredential(CredentialDTO credential) {
      if (preferencesHelper != null) {
         preferencesHelper.addCredential(credential);
      }
   }

   @Override
   public void saveLoginResponse(LoginResponse login) {
      if (preferencesHelper != null) {
         preferencesHelper.saveLoginResponse(login);
      }
   }

   @Override
   public void setLogged(Boolean logged) {
      if (preferencesHelper != null) {
         preferencesHelper.setLogged(logged);
      }
   }

   @Override
   public void setLogoCompanyClicked(String logoClicked) {
      if (preferencesHelper != null) {
         preferencesHelper.setLogoCompanyClicked(logoClicked);
      }
   }

   /** NETWORK **/
   @Override
   public void registerForPushNotification(String url, FirebaseRequest firebaseRequest,
                                           Callback<BaseResponse> callback) {
      // enqueue runs the request off the calling thread and later invokes callback with either the
      // response or the failure; this method returns before that.
      networkModule.createNetworkService().registerForPushNotification(url, firebaseRequest).enqueue(callback);
   }

   @Override
   public void login(String url, String authToken, LoginRequest loginRequest,
                     Callback<LoginResponse> callback) {
      // The auth token travels as its own argument, separate from the request body.
      networkModule.createNetworkService().login(url, authToken, loginRequest).enqueue(callback);
   }

   @Override
   public void getMenuList(String url, Callback<MenuNoLoginResponse> networkCallBack) {
      networkModule.createNetworkService().getMenuList(url).enqueue(networkCallBack);
   }

   @Override
   public void saveMenus(List<Menu> menus) {
      if (preferencesHelper != null) {
         preferencesHelper.saveMenus(menus);
      }
   }

   /**
    * Unlike the other getters, this never returns null: a missing storage or a missing saved login
    * both end in NullPointerException, so call it only after saveLoginResponse or be ready to
    * catch.
    */
   @Override
   public LoginResponse getLoginResponse() {
      LoginResponse loginResponse = preferencesHelper.getLoginResponse();
      if (loginResponse == null) {
         throw new NullPointerException();
      }
      return loginResponse;
   }

   @Override
   public void setCredentialActive(CredentialDTO credentialActive) {
      if (preferencesHelper != null) {
         preferencesHelper.setCredentialActive(credentialActive);
      }
   }

   @Override
   public void setLogoContest(String logoContest) {
      if (preferencesHelper != null) {
         preferencesHelper.setLogoContest(logoContest);
      }
   }

   @Override
   public void getContests(String url, Callback<MenuResponse> networkCallBack) {
      // Uses the same URL-plus-callback pattern as getMenuList but delivers a MenuResponse rather
      // than a MenuNoLoginResponse.
      networkModule.createNetworkService().getContests(url).enqueue(networkCallBack);
   }

   @Override
   public void saveCompanyContests(List<ContestCompany> companyContestList) {
      if (preferencesHelper != null) {
         preferencesHelper.saveCompanyContests(companyContestList);
      }
   }

   @Override
   public List<Menu> getMenus() {
      return preferencesHelper != null ? preferencesHelper.getMenus() : null;
   }

   @Override
   public void removeCredential(CredentialDTO credentialDTO) {
      if (preferencesHelper != null) {
         preferencesHelper.removeCredential(credentialDTO);
      }
   }

   @Override
   public void setContestString(String contestString) {
      if (preferencesHelper != null) {
         preferencesHelper.setContestString(contestString);
      }
   }

   @Override
   public List<ContestCompany> getCompanyContests() {
      return preferencesHelper != null ? preferencesHelper.getCompanyContests() : null;
   }

   @Override
   public void saveLastCredentialContest(CredentialDTO credential) {
      if (preferencesHelper != null) {
         preferencesHelper.saveLastCredentialContest(credential);
      }
   }

   @Override
   public CredentialDTO getLastCredentialContest() {
      return preferencesHelper != null ? preferencesHelper.getLastCredentialContest() : null;
   }

   @Override
   public void clearLastCredentialContest() {
      // Not guarded, so this throws NullPointerException when storage is missing.
      preferencesHelper.clearLastCredentialContest();
   }

   @Override
   public String getLogoCompanyClicked() {
      return preferencesHelper != null ? preferencesHelper.getLogoCompanyClicked() : null;
   }

   @Override
   public String getLogoContest() {
      return preferencesHelper != null ? preferencesHelper.getLogoContest() : null;
   }

   @Override
   public String getContestString() {
      return preferencesHelper != null ? preferencesHelper.getContestString() : null;
   }
}
