/*
 * Holds a name and a token returned by the backend, mapped by Gson from "Name" and "Token".
 * ContestUser nests it under "UserInfo".
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserInfo implements Serializable {

    @SerializedName("Name")
    private String name;
    @SerializedName("Token")
    private String token;

    public final String getName() {
        return this.name;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
