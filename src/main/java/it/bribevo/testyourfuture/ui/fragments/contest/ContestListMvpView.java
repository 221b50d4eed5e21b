/*
 * View contract for the contest list, which lets the presenter show the list, a list of companies
 * and a login result, besides what MvpView declares.
 */
package it.bribevo.testyourfuture.ui.fragments.contest;

import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.ui.mvp.MvpView;

import java.util.List;

public interface ContestListMvpView extends MvpView {
    void showContestList();

    void showCompanies(List<ContestCompany> companies);

    void showLoginResult(LoginResponse loginResponse);
}
