/*
 * Injects the company contest presenter into the contest fragment by assigning the fragment's
 * presenter field directly.
 */
package it.bribevo.testyourfuture.ui.fragments.company;

public final class ContestFragmentBinder {
  public static void injectPresenter(CompanyContestFragment target,
      ContestPresenter<ContestMvpView> scopedInstance) {
    target.companyListPresenter = scopedInstance;
  }
}
