/*
 * Base class for the app tests. Before each test, it starts a fresh backend replacement on its own
 * port and opens session storage over the Robolectric application. After each test, it stops that
 * backend. credential builds credentials the way the contest presenter does, so test data matches
 * what the app stores.
 */
package it.bribevo.testyourfuture;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorage;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestListPresenter;

/** Each test with the backend replacement running, the app pointed at it, and the app's storage at hand. */
public abstract class AppTest {
    protected BackendServer backend;
    protected PrefsSessionStorage prefs;

    @Before
    public void startBackend() throws Exception {
        backend = AppRun.startBackend();
        prefs = new PrefsSessionStorage(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A credential as the contest screen builds it. */
    static CredentialDTO credential(int company, int contest, String user, String password) {
        // The presenter is built with a null argument only to reach buildCredential.
        return new ContestListPresenter<>(null).buildCredential(company, contest, user, password);
    }
}
