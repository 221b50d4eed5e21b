/*
 * Callbacks SplashPresenter makes on the splash screen during start-up.
 */
package it.bribevo.testyourfuture.ui.activities.splash;

import it.bribevo.testyourfuture.ui.mvp.MvpView;

public interface SplashMvpView extends MvpView {
    void onMenuLoaded();

    void onReadyToNavigate();

    void startAnimations();
}
