/*
 * Retrofit declarations for the backend calls. Every method takes its full address through @Url
 * rather than a fixed path, so callers choose the endpoint. The two GETs fetch the menu and
 * contest data. login sends the credentials in the Authorization header along with a request body.
 * registerForPushNotification posts the FCM registration.
 */
package it.bribevo.testyourfuture.network.services;

import it.bribevo.testyourfuture.network.model.request.FirebaseRequest;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuNoLoginResponse;
import it.bribevo.testyourfuture.network.model.response.MenuResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NetworkService {
    @GET
    Call<MenuNoLoginResponse> getMenuList(@Url String url);

    @GET
    Call<MenuResponse> getContests(@Url String url);

    @POST
    Call<LoginResponse> login(@Url String url, @Header("Authorization") String credentials, @Body LoginRequest loginRequest);

    @POST
    Call<BaseResponse> registerForPushNotification(@Url String url, @Body FirebaseRequest token);
}
