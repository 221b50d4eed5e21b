/*
 * Callbacks the contest presenter drives: a notice once attached, the stored contest list, and a
 * request to close.
 */
package it.bribevo.testyourfuture.ui.fragments.company;

import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.ui.mvp.MvpView;

import java.util.List;

public interface ContestMvpView extends MvpView {

    void onViewAttached();

    void showContests(List<ContestCompany> contestCompanyList);
    void closeContest();
}
