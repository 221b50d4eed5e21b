/*
 * Carries a code and description pair that Gson binds to the "Code" and "Description" keys. Both
 * are left null when the JSON omits them, so the code needs a null check before unboxing.
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Status implements Serializable {

    @SerializedName("Code")
    private Integer code;
    @SerializedName("Description")
    private String description;

    public final Integer getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
