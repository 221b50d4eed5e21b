/*
 * Response wrapper whose "Data" array Gson turns into a list of ContestCompany objects, each
 * carrying its own list of Contest entries.
 */
package it.bribevo.testyourfuture.network.model.response;

import com.google.gson.annotations.SerializedName;

import it.bribevo.testyourfuture.network.model.ContestCompany;

import java.util.List;

public final class MenuResponse extends BaseResponse {

    @SerializedName("Data")
    private List<ContestCompany> data;

    public final List<ContestCompany> getData() {
        return data;
    }

    public final void setData(List<ContestCompany> data) {
        this.data = data;
    }
}
