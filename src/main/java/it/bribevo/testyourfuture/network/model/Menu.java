/*
 * Represents one menu entry read by Gson, with an id, name, logo and URL, plus two advertising
 * values that getPubblicita merges into one result. Entries sort by id through compareTo.
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Menu implements Serializable, Comparable<Menu> {

    @SerializedName("ID")
    private Integer id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Logo")
    private String logo;
    @SerializedName("URL")
    private String url;

    /**
     * Has no annotation, so Gson binds it to a JSON key spelled exactly "pubblicita".
     * getPubblicita does not read it.
     */
    private Integer pubblicita;
    @SerializedName("pubblicita_concorso")
    private Integer pubblicitaConcorso;
    @SerializedName("pubblicita_generale")
    private Integer pubblicitaGenerale;


    // The contest value wins over the general one.
    private final Integer pubblicitaValue() {
        // For example, concorso null and generale 3 yields 3, and concorso 0 with generale 3
        // yields 0, because only null falls through to the next value.
        if (pubblicitaConcorso != null) {
            return pubblicitaConcorso;
        }
        if (pubblicitaGenerale != null) {
            return pubblicitaGenerale;
        }
        return null;
    }

    /**
     * Orders ascending by id, so ids 2 and 5 give -1. Both ids are unboxed, so a null id on either
     * side throws NullPointerException. Two menus with equal ids compare as 0 even when their
     * other fields differ.
     */
    @Override
    public int compareTo(Menu other) {
        if (id > other.id) {
            return 1;
        } else if (id < other.id) {
            return -1;
        }
        return 0;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPubblicita() {
        return pubblicitaValue();
    }

    public final Integer getPubblicitaConcorso() {
        return this.pubblicitaConcorso;
    }

    public final Integer getPubblicitaGenerale() {
        return this.pubblicitaGenerale;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPubblicita(Integer pubblicita) {
        this.pubblicita = pubblicita;
    }

    public final void setPubblicitaConcorso(Integer pubblicitaConcorso) {
        this.pubblicitaConcorso = pubblicitaConcorso;
    }

    public final void setPubblicitaGenerale(Integer pubblicitaGenerale) {
        this.pubblicitaGenerale = pubblicitaGenerale;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
