/*
 * Groups an "Attivo" flag, a list of Menu entries and a UserInfo holding a name and a token, each
 * filled by Gson from the key named in its annotation. Any missing key leaves its field null.
 */
package it.bribevo.testyourfuture.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ContestUser implements Serializable {

    @SerializedName("Attivo")
    private Integer attivo;
    @SerializedName("Menu")
    private List<Menu> menu;
    @SerializedName("UserInfo")
    private UserInfo userInfo;

    public final Integer getAttivo() {
        return this.attivo;
    }

    public final List<Menu> getMenu() {
        return this.menu;
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setAttivo(Integer attivo) {
        this.attivo = attivo;
    }

    public final void setMenu(List<Menu> menu) {
        this.menu = menu;
    }

    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
