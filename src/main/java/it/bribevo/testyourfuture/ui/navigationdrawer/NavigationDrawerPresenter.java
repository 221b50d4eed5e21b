/*
 * Presenter for the navigation drawer that only hands its data manager to BasePresenter; its
 * attachView adds nothing to the base behaviour.
 */
package it.bribevo.testyourfuture.ui.navigationdrawer;

import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.ui.mvp.BasePresenter;

public final class NavigationDrawerPresenter<V extends NavigationDrawerMvpView> extends BasePresenter<V> {


    public NavigationDrawerPresenter(DataManagerContract dataManager) {
        super(dataManager);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
    }
}
