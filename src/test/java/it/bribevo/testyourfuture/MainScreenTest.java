/*
 * Drives MainActivity under Robolectric, and checks the web view's loading rules, the drawer menu,
 * the ad banner and back handling against the prefs that AppTest provides. Each test first passes
 * through the splash with AppRun.main(AppRun.splash()). Login state is seeded into prefs by
 * logInAsMario before the splash starts, so the activity finds it while starting. Dialog checks
 * read ShadowDialog's latest dialog, so each check must follow the action that opens that dialog.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;

/** J4 main web view, J5 drawer menu, J6 banner, J12 back and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {
    /**
     * The landing page; the checks below expect the app to append the token, when logged in, and
     * then platform=android.
     */
    private static final String LANDING = "https://quizhub.example/landing_home.php";
    @Test
    public void webViewLoadsLandingHomeLinksMapsAndRetriesAFailedPage() {
        MainActivity main = AppRun.main(AppRun.splash());
        WebView web = main.findViewById(R.id.main_web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(LANDING + "?platform=android", shadowOf(web).getLastLoadedUrl());

        // A link inside the site is taken over and loaded by the web view itself. No platform
        // parameter is added, unlike the landing and menu loads.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://quizhub.example/news.php"));
        assertEquals("https://quizhub.example/news.php", shadowOf(web).getLastLoadedUrl());
        // The home button goes back to the landing URL with its platform parameter, not to the
        // previous page.
        main.findViewById(R.id.homeButton).performClick();
        assertEquals(LANDING + "?platform=android", shadowOf(web).getLastLoadedUrl());

        // Registers a maps activity that answers VIEW intents with the geo scheme, so the shadow
        // package manager can resolve the intent built for a geo link.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addDataScheme("geo");
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // A geo link is not loaded in the view; an activity is started whose intent carries the
        // geo data and targets the maps package.
        assertTrue(client.shouldOverrideUrlLoading(web, "geo:41.9,12.5"));
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals("geo:41.9,12.5", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        web.loadUrl("https://quizhub.example/news.php");
        // Both the request and the error are null here, yet the view is blanked and the retry
        // dialog opens; the page loaded just before is what the retry brings back.
        client.onReceivedError(web, null, null);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Impossibile caricare la pagina.", AppRun.message());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.run(100);
        assertEquals("https://quizhub.example/news.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loggedInLandingCarriesTheToken() {
        logInAsMario();
        MainActivity main = AppRun.main(AppRun.splash());
        assertEquals(LANDING + "?token=tok-10-100-mario&platform=android", shadowOf((WebView) main.findViewById(R.id.main_web_view)).getLastLoadedUrl());
    }

    @Test
    public void drawerListsCachedMenusAndTapsLoadOrOnlyClose() {
        MainActivity main = AppRun.main(AppRun.splash());
        // A guest sees only the three cached menus, each shown in brackets, with the guest header
        // visible and the logged header gone.
        assertEquals(List.of("[ Home ]", "[ Notizie ]", "[ Contatti ]"), AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_logged).getVisibility());
        WebView web = main.findViewById(R.id.main_web_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);

        AppRun.openDrawer(drawer);
        // Row 1 is the second cached menu; tapping it loads that menu's URL with the platform
        // parameter and closes the drawer.
        AppRun.row(main, R.id.recycle_view_menu_list, 1).performClick();
        AppRun.run(500);
        assertEquals("https://quizhub.example/news.php?platform=android", shadowOf(web).getLastLoadedUrl());
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        AppRun.openDrawer(drawer);
        // The view is moved to another page and the same row is tapped again. This time nothing is
        // loaded and the drawer only closes.
        web.loadUrl("https://quizhub.example/other.php");
        AppRun.row(main, R.id.recycle_view_menu_list, 1).performClick();
        AppRun.run(500);
        assertEquals("https://quizhub.example/other.php", shadowOf(web).getLastLoadedUrl());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void loggedInDrawerShowsLoginMenusSortedThenCachedAndTheUser() {
        logInAsMario();
        prefs.setContestString("Agenti di polizia locale");
        MainActivity main = AppRun.main(AppRun.splash());
        // The two menus tied to the login come first in sorted order, then the three cached ones.
        // The logged header shows the user's name and the saved contest text.
        assertEquals(List.of("[ Le mie prove ]", "[ Simulazioni ]", "[ Home ]", "[ Notizie ]", "[ Contatti ]"), AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list));
        assertEquals(View.GONE, main.findViewById(R.id.layout).getVisibility());
        assertEquals("Mario Rossi", ((TextView) main.findViewById(R.id.nav_header_logged_avatar_text)).getText().toString());
        assertEquals("Agenti di polizia locale", ((TextView) main.findViewById(R.id.nav_header_logged_contest_text)).getText().toString());
    }

    @Test
    public void noCachedMenusOfferARetryThatReloadsMenusAndContests() {
        // The old value is kept for restoring; port 9 on the loopback address makes every request
        // fail, leaving no menus and the server error dialog.
        String backendUrl = System.getProperty("backend.url");
        System.setProperty("backend.url", "http://127.0.0.1:9/");
        MainActivity main = AppRun.main(AppRun.splash());
        assertEquals(List.of(), AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Il server non risponde. Riprova più tardi.", AppRun.message());

        // The address is restored before the retry is clicked, so the retry reaches the test
        // backend; it brings back the three menus and the two companies' contests.
        System.setProperty("backend.url", backendUrl);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list).size() == 3);
        assertEquals(2, prefs.getCompanyContests().size());
    }

    @Test
    public void bannerFollowsTheMenusPubblicita() {
        MainActivity main = AppRun.main(AppRun.splash());
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());

        logInAsMario();
        MainActivity loggedIn = AppRun.main(AppRun.splash());
        assertEquals(View.GONE, loggedIn.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backClosesTheDrawerElseAsksToExit() {
        MainActivity main = AppRun.main(AppRun.splash());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        AppRun.openDrawer(drawer);
        // With the drawer open, back only closes it and opens no dialog; a second back, with the
        // drawer shut, asks to exit.
        main.onBackPressed();
        AppRun.run(500);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Vuoi uscire dall'applicazione?", AppRun.message());
        // The negative button dismisses the question and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.run(100);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    /**
     * Seeds the flag and last credential a login leaves, with a token the landing URL picks up.
     * Unlike StartTest's logIn, it does not add the credential to the saved list.
     */
    private void logInAsMario() {
        CredentialDTO mario = credential(10, 100, "mario", "rossi");
        mario.setToken("tok-10-100-mario");
        prefs.setLogged(true);
        prefs.saveLastCredentialContest(mario);
    }
}
