/*
 * Response wrapper whose "Data" array Gson turns into a flat list of Menu entries, unlike
 * MenuResponse, which nests contests under companies.
 */
package it.bribevo.testyourfuture.network.model.response;

import com.google.gson.annotations.SerializedName;

import it.bribevo.testyourfuture.network.model.Menu;

import java.util.List;

public final class MenuNoLoginResponse extends BaseResponse {

    @SerializedName("Data")
    private List<Menu> data;

    public final List<Menu> getData() {
        return this.data;
    }

    public final void setData(List<Menu> data) {
        this.data = data;
    }
}
