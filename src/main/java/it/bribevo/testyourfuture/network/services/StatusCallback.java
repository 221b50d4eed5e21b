/*
 * A Retrofit callback base that routes each response by the status code inside the body, not by
 * the HTTP code. Code 200 goes to onSuccess and anything else goes to onError with the status
 * description. onFailure is left for subclasses to implement.
 */
package it.bribevo.testyourfuture.network.services;

import it.bribevo.testyourfuture.network.model.Status;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class StatusCallback<T extends BaseResponse> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseResponse body = response != null ? response.body() : null;
        Status status = body != null ? body.getStatus() : null;
        Integer code = status != null ? status.getCode() : null;
        // A null response, body, status or code all fall to onError, which then gets null if there
        // is no status.
        if (code != null && code.intValue() == 200) {
            onSuccess(response);
        } else {
            onError(status != null ? status.getDescription() : null);
        }
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(String error);
}
