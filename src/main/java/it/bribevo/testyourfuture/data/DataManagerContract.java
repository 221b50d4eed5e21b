/*
 * Defines everything a data manager offers. It extends SessionStorage, so every storage operation
 * is part of the same contract. On top of that it adds four network operations; each takes a URL
 * and a Retrofit Callback, returns nothing and delivers its result asynchronously through the
 * callback.
 */
package it.bribevo.testyourfuture.data;

import it.bribevo.testyourfuture.data.storage.SessionStorage;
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
 * Data manager interface
 *
 */
public interface DataManagerContract extends SessionStorage {
   @Override
   Boolean isLogged();

   @Override
   void setLogged(Boolean logged);

   @Override
   void saveMenus(List<Menu> menus);

   @Override
   void saveCompanyContests(List<ContestCompany> companyContestList);

   @Override
   List<Menu> getMenus();

   @Override
   List<ContestCompany> getCompanyContests();

   /** NETWORK **/
   void registerForPushNotification(String url, FirebaseRequest firebaseRequest,
                                   Callback<BaseResponse> callback);

   /**
    * The auth token is a separate parameter from the login body, and the LoginResponse arrives
    * only through the callback.
    */
   void login(String url, String authToken, LoginRequest loginRequest,
             Callback<LoginResponse> callback);

   void getMenuList(String url, Callback<MenuNoLoginResponse> networkCallBack);

   /**
    * The contest list comes back as a MenuResponse, a different type from the one getMenuList
    * delivers.
    */
   void getContests(String url, Callback<MenuResponse> networkCallBack);



}
