package it.bribevo.testyourfuture.network.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bribevo.testyourfuture.data.storage.SessionStorage;
import it.bribevo.testyourfuture.network.services.NetworkService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {

    // The arguments are accepted but not kept.
    public NetworkModule(Context context, SessionStorage preferencesHelper) {
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so nothing is shared or cached between
     * the services it returns.
     */
    public final NetworkService createNetworkService() {
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();

        Gson gson = new GsonBuilder().setLenient().create();
        // Retrofit rejects a base URL that does not end in "/", so keep the trailing slash. The
        // system property "backend.url" points the app at another backend (e.g. the replacement).
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", "https://backend.example/"))
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(NetworkService.class);
    }

}
