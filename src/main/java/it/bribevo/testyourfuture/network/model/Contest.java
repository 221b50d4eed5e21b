/*
 * Holds one contest as Gson reads it from backend JSON, with each field bound to the key in its
 * SerializedName annotation rather than to its Java name. It is Serializable so that it can be
 * serialized as part of a ContestCompany.
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Contest implements Serializable {

    @SerializedName("ID_Concorso")
    private Integer idConcorso;
    @SerializedName("City")
    private String city;
    @SerializedName("Date")
    private String date;
    /**
     * Active and the id are boxed Integers, so a key missing from the JSON leaves them null rather
     * than zero. Callers must check for null before unboxing them.
     */
    @SerializedName("Active")
    private Integer active;
    @SerializedName("Description")
    private String description;

    public final Integer getActive() {
        return this.active;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getIdConcorso() {
        return this.idConcorso;
    }

    public final void setActive(Integer active) {
        this.active = active;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setIdConcorso(Integer idConcorso) {
        this.idConcorso = idConcorso;
    }
}
