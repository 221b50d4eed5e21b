/*
 * The view contract that MainPresenter drives on attach and on retry.
 */
package it.bribevo.testyourfuture.ui.activities.main;

import it.bribevo.testyourfuture.ui.mvp.MvpView;

public interface MainMvpView extends MvpView {
    void showWebViewError();

    void showMainContent();

    void showTabs();
}
