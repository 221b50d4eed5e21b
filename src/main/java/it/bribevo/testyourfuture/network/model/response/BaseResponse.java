/*
 * Gson fills status by reflection from the reply's "Status" key, so the field needs no setter.
 * getStatus is final, so no response subclass can change how the outcome is read.
 */
package it.bribevo.testyourfuture.network.model.response;

import com.google.gson.annotations.SerializedName;

import it.bribevo.testyourfuture.network.model.Status;

/**
 * Every answer of the backend carries its outcome under "Status", beside its own "Data".
 */
public class BaseResponse {

    @SerializedName("Status")
    private Status status;

    public final Status getStatus() {
        return this.status;
    }
}
