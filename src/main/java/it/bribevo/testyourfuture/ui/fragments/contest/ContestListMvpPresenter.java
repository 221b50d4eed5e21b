/*
 * Declares the contest-list presenter contract, a single login call that carries the view, auth
 * token, request body, contest string, credential and logo.
 */
package it.bribevo.testyourfuture.ui.fragments.contest;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;

import retrofit2.http.Body;

public interface ContestListMvpPresenter<V extends ContestListMvpView> {

    void login(V mvpView, String authToken, @Body LoginRequest loginRequest, String contest, CredentialDTO credentialDTO, String logo);
}
