/*
 * Login request body with an id_ente value and a contest id. Gson writes them under "id_ente" and
 * "ContestID" and leaves out either one that is null.
 */
package it.bribevo.testyourfuture.network.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class LoginRequest implements Serializable {

    @SerializedName("id_ente")
    private Integer id_ente;
    @SerializedName("ContestID")
    private Integer contestId;

    public final Integer getId_ente() {
        return id_ente;
    }

    public final Integer getContestId() {
        return this.contestId;
    }

    public final void setContestId(Integer contestId) {
        this.contestId = contestId;
    }

    public final void setId_ente(Integer id_ente) {
        this.id_ente = id_ente;
    }
}
