/*
 * Response wrapper whose "Data" array Gson turns into a list of ContestUser objects. A missing
 * "Data" leaves the list null.
 */
package it.bribevo.testyourfuture.network.model.response;

import com.google.gson.annotations.SerializedName;

import it.bribevo.testyourfuture.network.model.ContestUser;

import java.util.List;

public final class ContestResponse extends BaseResponse {

    @SerializedName("Data")
    private List<ContestUser> data;

    public final List<ContestUser> getData() {
        return this.data;
    }

    public final void setData(List<ContestUser> data) {
        this.data = data;
    }
}
