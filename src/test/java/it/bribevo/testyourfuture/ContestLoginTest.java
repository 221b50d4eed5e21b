/*
 * Tests the company list, the contest list and login, and push registration at start, all against
 * the backend replacement. Each test starts the app through AppRun and seeds or reads
 * PrefsSessionStorage through prefs. The backend's recorded registrations show what was registered
 * for push. openCompanies and openContests reach the screens through the drawer. type fills a
 * contest row's form and presses login, and dismiss closes the latest dialog. Row indices are
 * positions among the laid-out rows.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.Contest;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.request.LoginRequest;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.fragments.company.CompanyContestFragment;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestFragment;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerFragment;
import it.bribevo.testyourfuture.util.CipherConfig;
import it.bribevo.testyourfuture.util.DialogUtils;
import net.cachapa.expandablelayout.ExpandableLayout;

/** J7 companies, J8 contests and login, J9 push registration on attach. */
@RunWith(RobolectricTestRunner.class)
public class ContestLoginTest extends AppTest {
    @Test
    public void contestButtonListsSavedCompaniesAndBackReturnsToMenus() {
        MainActivity main = AppRun.main(AppRun.splash());
        openCompanies(main);
        // The two companies come from the backend data file, in that order.
        assertEquals(List.of("Comune di Roma", "Regione Lazio"), AppRun.texts(main, R.id.recycle_view_company_list, R.id.text_company));
        // Glide loads logos asynchronously, so the test waits until the first row's logo has a
        // drawable.
        AppRun.until(() -> ((ImageView) AppRun.row(main, R.id.recycle_view_company_list, 0).findViewById(R.id.image_company)).getDrawable() != null);

        main.findViewById(R.id.nav_footer_container).performClick();
        AppRun.run(500);
        // With no one logged in, the menu has three rows. After a login it has five, as the login
        // test checks.
        assertEquals(3, AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list).size());
    }

    @Test
    public void noSavedCompaniesGiveTheServerError() {
        MainActivity main = AppRun.main(AppRun.splash());
        // With the saved list set to null, the contest button shows the server error message and
        // no company screen.
        prefs.saveCompanyContests(null);
        AppRun.openDrawer(main.findViewById(R.id.drawer_layout_main));
        main.findViewById(R.id.button_contest).performClick();
        AppRun.run(300);
        assertEquals("Il server non risponde. Riprova più tardi.", AppRun.message());
    }

    @Test
    public void companyScreenWithoutCompaniesLoadsThemOrOffersRetryAndClose() {
        MainActivity main = AppRun.main(AppRun.splash());
        String backendUrl = System.getProperty("backend.url");
        // The previous URL is kept first. The app is then pointed at a loopback address so the
        // load fails.
        System.setProperty("backend.url", "http://127.0.0.1:9/");
        // A new fragment has companies null, so onViewAttached asks the presenter to load.
        CompanyContestFragment companies = new CompanyContestFragment();
        companies.setContestsView(main);
        ((NavigationDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_view)).replaceFragment(companies, "company", false);
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Impossibile caricare l'elenco.", AppRun.message());

        // The real URL is restored before retrying, so the retry reaches the backend.
        System.setProperty("backend.url", backendUrl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until(() -> AppRun.texts(main, R.id.recycle_view_company_list, R.id.text_company).size() == 2);
    }

    @Test
    public void companyListsActiveContestsAndLoginStoresTheSession() {
        MainActivity main = AppRun.main(AppRun.splash());
        openContests(main, 1);
        // Company 1 gives an error dialog and not a contest list. The footer then leads back to
        // the company list.
        assertEquals("Errore", AppRun.message());
        dismiss();
        main.findViewById(R.id.nav_footer_container).performClick();
        AppRun.run(500);

        // The test waits for the logo before clicking, because saveLogo sends nothing while the
        // drawable is null, and getLogoContest is checked after login.
        AppRun.until(() -> ((ImageView) AppRun.row(main, R.id.recycle_view_company_list, 0).findViewById(R.id.image_company)).getDrawable() != null);
        AppRun.row(main, R.id.recycle_view_company_list, 0).performClick();
        AppRun.run(500);
        assertEquals(List.of("Agenti di polizia locale", "Istruttori amministrativi"), AppRun.texts(main, R.id.recycle_contest_group, R.id.name_contest));
        assertEquals("Roma 12/03/2027", ((TextView) contest(main, 0).findViewById(R.id.city_date_contest)).getText().toString());

        contest(main, 0).performClick();
        AppRun.run(500);
        assertTrue(((ExpandableLayout) contest(main, 0).findViewById(R.id.expandable_layout_contest_group)).isExpanded());
        contest(main, 0).findViewById(R.id.bt_login).performClick();
        // No looper time passes between the click and this check, so the empty-form message
        // appears synchronously.
        assertEquals("Inserisci utente e password.", AppRun.message());
        dismiss();

        type(contest(main, 0), "mario", "sbagliata");
        // A wrong password is answered by the backend, so the test waits for the reply's message.
        AppRun.until(() -> "Utente o password errati".equals(AppRun.message()));
        dismiss();

        type(contest(main, 0), "mario", "rossi");
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        // The loader is already showing right after the click, before any looper time passes.
        assertTrue(loader instanceof MaterialDialog && loader.isShowing());
        AppRun.until(prefs::isLogged);
        AppRun.until(() -> AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list).size() == 5);
        assertEquals("Agenti di polizia locale", prefs.getContestString());
        assertNotNull(prefs.getLogoContest());
        assertEquals("Mario Rossi", prefs.getLoginResponse().getData().getUserInfo().getName());
        assertEquals("mario", prefs.getLastCredentialContest().getUser());
        // No stored preference value contains the plain password text.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("it.bribevo.testyourfuture.prefs", 0).getAll().toString().contains("rossi"));
        // The topic is built from the company and contest ids, 10 and 100.
        assertEquals("10.100", backend.registrations().get(0).get("TopicName"));
        assertEquals("tok-10-100-mario", backend.registrations().get(0).get("Token"));
        // getCredentials(true) gives back the password as typed.
        CredentialDTO saved = prefs.getCredentials(true).get(0);
        assertEquals("rossi", saved.getPassword());
        assertTrue(saved.isSelexiActive());
        assertEquals("https://quizhub.example/landing_home.php?token=tok-10-100-mario&platform=android",
                shadowOf((WebView) main.findViewById(R.id.main_web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_logged).getVisibility());
        // The loader that was showing before the reply is closed once login succeeds.
        assertFalse(loader.isShowing());
    }

    @Test
    public void scrolledRowExpandsAndALoginThatCannotBeSentLeavesNoLoader() {
        MainActivity main = AppRun.main(AppRun.splash());
        List<ContestCompany> companies = prefs.getCompanyContests();
        List<Contest> contests = new ArrayList<>(companies.get(0).getContests());
        // Ten more active contests, ids 110 to 119, are added, and id 119 gets a null description.
        // The list then becomes long enough to scroll.
        for (int id = 110; id < 120; id++) {
            Contest more = new Contest();
            more.setIdConcorso(id);
            more.setActive(1);
            more.setDescription(id < 119 ? "Concorso " + id : null);
            contests.add(more);
        }
        companies.get(0).setContests(contests);
        prefs.saveCompanyContests(companies);
        openContests(main, 0);

        RecyclerView list = main.findViewById(R.id.recycle_contest_group);
        list.scrollToPosition(11);
        AppRun.run(500);
        View last = list.getChildAt(list.getChildCount() - 1);
        // The first laid-out row is no longer position 0, so child indices and adapter positions
        // differ here.
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 0);
        last.performClick();
        AppRun.run(500);
        assertTrue(((ExpandableLayout) last.findViewById(R.id.expandable_layout_contest_group)).isExpanded());

        type(last, "mario", "rossi");
        AppRun.run(300);
        // After 300 ms, no loader dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginWithACredentialAlreadyRegisteredForPushShowsTheResult() {
        MainActivity main = AppRun.main(AppRun.splash());
        openContests(main, 0);
        ContestFragment contests = (ContestFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_navigation_drawer);
        CredentialDTO registered = credential(10, 100, "mario", "rossi");
        registered.setFirebaseActive(true);
        LoginRequest request = new LoginRequest();
        request.setContestId(100);
        request.setId_ente(10);
        // The presenter's login is called directly with a credential already marked as registered
        // for push. The test expects the logged menu of five rows.
        contests.getContestListPresenter().login(contests, DialogUtils.DialogHelper.buildBasicAuth("mario", "rossi"), request, "Agenti di polizia locale", registered, null);
        AppRun.until(() -> AppRun.texts(main, R.id.recycle_view_menu_list, R.id.text_menu_list).size() == 5);
    }

    @Test
    public void loggedContestShowsTheCheckAndSavedCredentialsFillTheForm() {
        CredentialDTO mario = credential(10, 100, "mario", "rossi", "tok-10-100-mario");
        prefs.setLogged(true);
        // This call resolves to AppTest's four-argument credential, so user and password stay
        // unencrypted.
        prefs.saveLastCredentialContest(credential(10, 100, "mario", "rossi"));
        prefs.addCredential(mario);
        prefs.addCredential(credential(10, 101, "anna", "verdi", null));
        MainActivity main = AppRun.main(AppRun.splash());
        openContests(main, 0);

        // The contest the saved last credential points to shows the logged check as its arrow
        // background.
        assertEquals(R.drawable.ic_check_user_contest_logged, shadowOf(contest(main, 0).findViewById(R.id.name_contest_arrow).getBackground()).getCreatedFromResId());
        contest(main, 0).performClick();
        AppRun.run(500);
        // Clicking the logged contest does not expand it.
        assertFalse(((ExpandableLayout) contest(main, 0).findViewById(R.id.expandable_layout_contest_group)).isExpanded());

        contest(main, 1).performClick();
        AppRun.run(500);
        // The second contest's form is filled with the saved user for that contest.
        assertEquals("anna", ((EditText) contest(main, 1).findViewById(R.id.user_form).findViewById(R.id.et_form_custom)).getText().toString());
    }

    @Test
    public void attachRegistersSavedCredentialsNotYetActive() throws Exception {
        // A login for company 10, contest 100 reaches the backend directly, before the app starts.
        post("login.php", "Basic " + Base64.getEncoder().encodeToString("mario:rossi".getBytes(StandardCharsets.UTF_8)), "{\"id_ente\":10,\"ContestID\":100}");
        prefs.addCredential(credential(10, 100, "mario", "rossi", "tok-10-100-mario"));
        prefs.addCredential(credential(10, 101, "anna", "verdi", "not-logged"));
        AppRun.splash();
        // Only the splash is built, so the registration happens before any main screen exists.
        AppRun.until(() -> backend.registrations().size() == 1);
        AppRun.run(300);
        assertEquals("10.100", backend.registrations().get(0).get("TopicName"));
        assertTrue(prefs.getCredentials(true).get(0).isSelexiActive());
        // Only the credential for contest 100 ends up active. The other one stays inactive.
        assertFalse(prefs.getCredentials(true).get(1).isSelexiActive());
    }

    /** A credential as the app saves it: user and password encrypted. */
    private static CredentialDTO credential(int company, int contest, String user, String password, String token) {
        // User and password go through CipherConfig's encrypt before the credential is built.
        CredentialDTO credential = credential(company, contest, CipherConfig.Companion.encrypt(user), CipherConfig.Companion.encrypt(password));
        credential.setToken(token);
        return credential;
    }

    private void post(String path, String authorization, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", authorization);
        // Closing the stream finishes the body before getResponseCode sends the request and waits
        // for the answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static void openCompanies(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        AppRun.openDrawer(drawer);
        main.findViewById(R.id.button_contest).performClick();
        // Gives the company screen 500 ms to appear after the button click.
        AppRun.run(500);
    }

    /** The contests of the company at index of the saved ones. */
    private static void openContests(MainActivity main, int company) {
        openCompanies(main);
        AppRun.row(main, R.id.recycle_view_company_list, company).performClick();
        AppRun.run(500);
    }

    private static void type(View contest, String user, String password) {
        ((EditText) contest.findViewById(R.id.user_form).findViewById(R.id.et_form_custom)).setText(user);
        ((EditText) contest.findViewById(R.id.password_form).findViewById(R.id.et_form_custom)).setText(password);
        // Login is pressed only after both fields are set, on the row that was passed in.
        contest.findViewById(R.id.bt_login).performClick();
    }

    private static View contest(MainActivity main, int index) {
        return AppRun.row(main, R.id.recycle_contest_group, index);
    }

    private static void dismiss() {
        ShadowDialog.getLatestDialog().dismiss();
        // 100 ms lets the dismissal settle before the next step.
        AppRun.run(100);
    }
}
