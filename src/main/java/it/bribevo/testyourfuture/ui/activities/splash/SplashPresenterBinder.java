/*
 * Assigns the given presenter to SplashActivity's splashPresenter field.
 */
package it.bribevo.testyourfuture.ui.activities.splash;

public final class SplashPresenterBinder {

    public static void injectIn(SplashActivity activity, SplashPresenter<SplashMvpView> presenter) {
        activity.splashPresenter = presenter;
    }
}
