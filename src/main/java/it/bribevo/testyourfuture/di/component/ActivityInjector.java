/*
 * Contract for filling an activity's dependencies, with one overload each for the main screen and
 * the splash screen.
 */
package it.bribevo.testyourfuture.di.component;

import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.activities.splash.SplashActivity;

public interface ActivityInjector {

    void inject(MainActivity activity);

    void inject(SplashActivity activity);
}
