package it.bribevo.testyourfuture.ui.activities;

import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;

import java.util.List;

/**
 * Contract for a contest list screen. The ad banner is toggled by one boolean method rather than
 * by paired show and hide calls.
 */
public interface ContestsView {
    void showContests(List<ContestCompany> contestCompanies);

    void showWebViewMask();

    void showMenuList();

    void setAdVisible(boolean isVisible);

    void hideWebViewMask();

    void showContest(ContestCompany contest);

    void showLoginResult(LoginResponse loginResponse);
}
