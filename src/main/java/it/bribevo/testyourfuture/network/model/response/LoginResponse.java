/*
 * Login response wrapper in which "Data" is a single ContestUser object, not an array as in
 * ContestResponse.
 */
package it.bribevo.testyourfuture.network.model.response;

import com.google.gson.annotations.SerializedName;

import it.bribevo.testyourfuture.network.model.ContestUser;

public final class LoginResponse extends BaseResponse {

    @SerializedName("Data")
    private ContestUser data;

    /**
     * idEnteLogged and idContestLogged have no annotation, so Gson reads and writes them under
     * their Java names. Both can also be set directly through their setters.
     */
    private Integer idEnteLogged;

    private Integer idContestLogged;

    public final ContestUser getData() {
        return this.data;
    }

    public final Integer getIdEnteLogged() {
        return this.idEnteLogged;
    }

    public final Integer getIdContestLogged() {
        return this.idContestLogged;
    }

    public final void setData(ContestUser data) {
        this.data = data;
    }

    public final void setIdEnteLogged(Integer idEnteLogged) {
        this.idEnteLogged = idEnteLogged;
    }

    public final void setIdContestLogged(Integer idContestLogged) {
        this.idContestLogged = idContestLogged;
    }
}
