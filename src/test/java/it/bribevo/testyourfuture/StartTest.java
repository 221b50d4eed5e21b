/*
 * Runs the splash against AppTest's backend and checks its animation, its sync of menus and
 * contests into prefs, and the timed hand-off to MainActivity. It also checks re-login from a
 * saved session. Session state is seeded into prefs before AppRun.splash(), so the splash sees it
 * on start.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.activities.splash.SplashActivity;

/** J1 start, J2 splash sync, J3 splash re-login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {
    @Test
    public void splashAnimatesSyncsAndOpensMainAfterItsDelay() {
        assertNotNull(((TestYourFutureApplication) RuntimeEnvironment.getApplication()).getAppComponent().getDataManager());
        SplashActivity splash = AppRun.splash();
        // At 3100 ms the animation has ended but no activity has started. After 200 ms more
        // MainActivity opens, so the delay falls between the two.
        AppRun.run(3100);
        assertEquals(1f, splash.findViewById(R.id.first_circle).getAlpha(), 0.01f);
        assertEquals(1.1f, splash.findViewById(R.id.fourth_circle).getScaleX(), 0.01f);
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppRun.run(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", prefs.getMenus().get(0).getName());
        assertEquals(3, prefs.getMenus().size());
        assertEquals("Regione Lazio", prefs.getCompanyContests().get(1).getNameCompany());
        // Company logos come back as this backend's logo URLs, built from each company id.
        assertEquals(backend.baseUrl() + "logo/10.png", prefs.getCompanyContests().get(0).getLogoCompany());
    }

    @Test
    public void failedRequestsStillMoveOn() {
        // With the backend stopped, the splash still opens main, and prefs hold null rather than
        // empty lists.
        backend.stop();
        SplashActivity splash = AppRun.splash();
        AppRun.run(3300);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNull(prefs.getMenus());
        assertNull(prefs.getCompanyContests());
    }

    @Test
    public void reLoginWithActiveUserKeepsTheSession() {
        logIn(10, 100, "mario", "rossi");
        AppRun.splash();
        // The splash logs in again with the saved last credential. An active user keeps the logged
        // flag, the login response and the last credential.
        AppRun.until(() -> prefs.getLoginResponse() != null);
        assertEquals("Mario Rossi", prefs.getLoginResponse().getData().getUserInfo().getName());
        assertTrue(prefs.isLogged());
        assertEquals("mario", prefs.getLastCredentialContest().getUser());
    }

    @Test
    public void reLoginWithInactiveUserSignsOut() {
        prefs.addCredential(credential(10, 100, "mario", "rossi"));
        // The test expects this user to be refused as inactive. The session is cleared and its
        // credential is removed from the saved list, leaving only the contest 100 one.
        logIn(10, 101, "anna", "verdi");
        AppRun.splash();
        AppRun.until(() -> !prefs.isLogged());
        // Waits a little after the flag drops, so the rest of the sign-out has run before the
        // checks.
        AppRun.run(200);
        assertNull(prefs.getLoginResponse());
        assertNull(prefs.getLastCredentialContest());
        assertEquals(1, prefs.getCredentials(true).size());
        assertEquals(Integer.valueOf(100), prefs.getCredentials(true).get(0).getIdConcorso());
    }

    /** The state a successful login leaves: logged flag, last credential, and the credential saved. */
    private void logIn(int company, int contest, String user, String password) {
        prefs.setLogged(true);
        CredentialDTO credential = credential(company, contest, user, password);
        // Saving the last credential encrypts it in place, so addCredential then stores it
        // encrypted, the form getCredentials(true) decrypts.
        prefs.saveLastCredentialContest(credential);
        prefs.addCredential(credential);
    }
}
