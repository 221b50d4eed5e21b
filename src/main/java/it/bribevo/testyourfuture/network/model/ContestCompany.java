/*
 * Describes a company and the contests it runs, as Gson builds it from a JSON object whose
 * "Concorsi" array becomes the list of Contest objects.
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ContestCompany implements Serializable {

    @SerializedName("ID_Company")
    private Integer idCompany;
    @SerializedName("Name_company")
    private String nameCompany;
    @SerializedName("Logo_company")
    private String logoCompany;
    /**
     * This is null when the JSON lacks "Concorsi", while an empty array gives an empty list. The
     * list is returned and replaced by reference, so changes made through getContests show in this
     * object.
     */
    @SerializedName("Concorsi")
    private List<Contest> contests;

    public final List<Contest> getContests() {
        return this.contests;
    }

    public final Integer getIdCompany() {
        return this.idCompany;
    }

    public final String getLogoCompany() {
        return this.logoCompany;
    }

    public final String getNameCompany() {
        return this.nameCompany;
    }

    public final void setContests(List<Contest> contests) {
        this.contests = contests;
    }

    public final void setIdCompany(Integer idCompany) {
        this.idCompany = idCompany;
    }

    public final void setLogoCompany(String logoCompany) {
        this.logoCompany = logoCompany;
    }

    public final void setNameCompany(String nameCompany) {
        this.nameCompany = nameCompany;
    }
}
