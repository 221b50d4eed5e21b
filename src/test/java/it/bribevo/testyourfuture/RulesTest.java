/*
 * Checks the pieces the app's flows rest on, each on its own. These are PrefsSessionStorage's
 * saved and last credentials, the loader helper, StatusCallback's routing by status code,
 * CredentialDTO equality, and Menu parsing and sorting. Prefs are built straight on the
 * Robolectric application and callbacks are driven by hand, with no backend.
 */
package it.bribevo.testyourfuture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorage;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.response.BaseResponse;
import it.bribevo.testyourfuture.network.services.StatusCallback;
import it.bribevo.testyourfuture.util.CipherConfig;
import it.bribevo.testyourfuture.util.LoaderDialogHelper;
import retrofit2.Call;
import retrofit2.Response;

/** The rules the jobs rest on: saved credentials, the loader, the status rule, credential equality, menus. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void savedCredentialsAreEncryptedReplacedByIdsAndUpdatedInPlace() {
        PrefsSessionStorage prefs = new PrefsSessionStorage(RuntimeEnvironment.getApplication());
        // Credentials are stored as given, already encrypted. The third add has the same company
        // and contest as the first, so it replaces the first, and the new entry goes to the end:
        // anna ends at index 0 and mario at index 1.
        prefs.addCredential(encrypted(10, 100, "mario", "rossi"));
        prefs.addCredential(encrypted(10, 101, "anna", null));
        prefs.addCredential(encrypted(10, 100, "mario", "nuova"));

        List<CredentialDTO> saved = prefs.getCredentials(true);
        assertEquals(2, saved.size());
        assertEquals("anna", saved.get(0).getUser());
        // getCredentials(true) decrypts, and a null password stays null; getCredentials(false)
        // returns the stored cipher text.
        assertNull(saved.get(0).getPassword());
        assertEquals("nuova", saved.get(1).getPassword());
        assertNotEquals("nuova", prefs.getCredentials(false).get(1).getPassword());

        // setCredentialActive finds the saved entry by company and contest and sets only its
        // active flag. The saved user and the entry's position stay, not those of the argument.
        CredentialDTO active = AppTest.credential(10, 100, "other", "other");
        active.setSelexiActive(true);
        prefs.setCredentialActive(active);
        assertTrue(prefs.getCredentials(true).get(1).isSelexiActive());
        assertEquals("mario", prefs.getCredentials(true).get(1).getUser());

        // Removal also matches on ids alone, so a credential with no user or password still
        // removes anna's entry.
        prefs.removeCredential(AppTest.credential(10, 101, null, null));
        assertEquals(Integer.valueOf(100), prefs.getCredentials(true).get(0).getIdConcorso());
        assertEquals(1, prefs.getCredentials(true).size());
    }

    @Test
    public void lastCredentialIsEncryptedInPlaceReadDecryptedAndCleared() {
        PrefsSessionStorage prefs = new PrefsSessionStorage(RuntimeEnvironment.getApplication());
        CredentialDTO last = AppTest.credential(10, 100, "mario", "rossi");
        // Saving encrypts the caller's object in place, so its password has changed after the
        // call. Reading back decrypts it, and after clearing the read gives null.
        prefs.saveLastCredentialContest(last);
        assertNotEquals("rossi", last.getPassword());
        assertEquals("rossi", prefs.getLastCredentialContest().getPassword());
        prefs.clearLastCredentialContest();
        assertNull(prefs.getLastCredentialContest());
    }

    @Test
    public void loaderShowsAgainAfterADismiss() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A show after a dismiss must display the loader again; the final dismiss leaves none
        // showing.
        LoaderDialogHelper.Companion.showLoader(activity);
        LoaderDialogHelper.Companion.dismissLoader();
        LoaderDialogHelper.Companion.showLoader(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoaderDialogHelper.Companion.dismissLoader();
    }

    @Test
    public void onlyStatusCode200IsASuccess() {
        List<String> outcomes = new ArrayList<>();
        // onResponse routes by the body's Status.Code. 200 goes to onSuccess, and any other code
        // goes to onError with the Description. A body without Status, or a null body, goes to
        // onError with null, which the list records as "error null".
        StatusCallback<BaseResponse> callback = new StatusCallback<BaseResponse>() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                outcomes.add("success");
            }

            @Override
            public void onError(String error) {
                outcomes.add("error " + error);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        };
        // The call argument is null, and onResponse reaches all four outcomes without it.
        callback.onResponse(null, Response.success(body("{\"Status\":{\"Code\":200,\"Description\":\"OK\"}}")));
        callback.onResponse(null, Response.success(body("{\"Status\":{\"Code\":401,\"Description\":\"Utente o password errati\"}}")));
        callback.onResponse(null, Response.success(body("{\"Data\":[]}")));
        callback.onResponse(null, Response.success((BaseResponse) null));
        assertEquals(Arrays.asList("success", "error Utente o password errati", "error null", "error null"), outcomes);
    }

    @Test
    public void credentialsAreEqualByCompanyAndContestOnly() {
        // Equality uses company and contest only, ignoring user, password and token; comparing
        // with null gives false rather than throwing.
        CredentialDTO a = AppTest.credential(10, 100, "mario", "rossi");
        CredentialDTO b = AppTest.credential(10, 100, "anna", "verdi");
        b.setToken("t");
        assertEquals(a, b);
        assertNotEquals(a, AppTest.credential(10, 101, "mario", "rossi"));
        assertNotEquals(a, AppTest.credential(20, 100, "mario", "rossi"));
        assertFalse(a.equals(null));
    }

    @Test
    public void menusSortByIdAndTakeTheContestPubblicitaFirst() {
        // getPubblicita takes pubblicita_concorso whenever it is present, even when it is 0, then
        // pubblicita_generale, else null. Sorting orders by ID ascending, so 12, 3, 7 becomes 3,
        // 7, 12.
        Menu[] menus = new Gson().fromJson("[{\"ID\":12,\"pubblicita_concorso\":0,\"pubblicita_generale\":5},"
                + "{\"ID\":3,\"pubblicita_generale\":1},{\"ID\":7}]", Menu[].class);
        assertEquals(Integer.valueOf(0), menus[0].getPubblicita());
        assertEquals(Integer.valueOf(1), menus[1].getPubblicita());
        assertNull(menus[2].getPubblicita());
        List<Menu> list = new ArrayList<>(Arrays.asList(menus));
        Collections.sort(list);
        assertEquals(Arrays.asList(3, 7, 12), Arrays.asList(list.get(0).getId(), list.get(1).getId(), list.get(2).getId()));
    }

    /**
     * Encrypts user and password up front, because addCredential stores what it is given and
     * getCredentials(true) decrypts it.
     */
    private static CredentialDTO encrypted(int company, int contest, String user, String password) {
        return AppTest.credential(company, contest, CipherConfig.Companion.encrypt(user), CipherConfig.Companion.encrypt(password));
    }

    private static BaseResponse body(String json) {
        return new Gson().fromJson(json, BaseResponse.class);
    }
}
