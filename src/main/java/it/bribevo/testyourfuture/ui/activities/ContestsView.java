package it.bribevo.testyourfuture.ui.activities;

import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;

import java.util.List;

/**
 * Contract for a contest list screen. Progress is toggled by one boolean method rather than by
 * paired show and hide calls.
 */
public interface ContestsView {
    void showContests(List<ContestCompany> contestCompanies);

    void hideContests();

    void showEmptyState();

    void setProgressVisible(boolean isVisible);

    void showRetry();

    void showContest(ContestCompany contest);

    void showLoginResult(LoginResponse loginResponse);
}
