/*
 * Static helper that assigns a ContestListPresenter to a ContestFragment's contestListPresenter
 * field.
 */
package it.bribevo.testyourfuture.ui.fragments.contest;

public final class ContestListPresenterInjector {

    public static void injectPresenter(ContestFragment target, ContestListPresenter<ContestListMvpView> presenter) {
        target.contestListPresenter = presenter;
    }
}
