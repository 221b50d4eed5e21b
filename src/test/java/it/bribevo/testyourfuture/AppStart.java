/*
 * Lets the app run without an assertion: main runs this class through JUnit and exits 0 only if
 * the run succeeded. start prints the splash after one second of app time. It then hands over to
 * MainActivity as AppRun.main does and prints the main screen. Backend start and stop come from
 * AppTest.
 */
package it.bribevo.testyourfuture;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.activities.splash.SplashActivity;

/**
 * Starts the app in its host, Robolectric, against the backend replacement (stubs/backend/data.json
 * on a free port, started and stopped around the run as for the tests), and prints what each screen
 * shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTest {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        SplashActivity splash = AppRun.splash();
        AppRun.run(1000);
        System.out.print(AppRun.screen(splash));
        MainActivity main = AppRun.main(splash);
        System.out.print(AppRun.screen(main));
    }
}
