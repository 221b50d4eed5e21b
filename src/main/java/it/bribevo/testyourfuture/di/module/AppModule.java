/*
 * Hands out the application as the Context. It also binds the concrete PrefsSessionStorage and
 * DataManager to their SessionStorage and DataManagerContract types by returning each argument
 * unchanged.
 */
package it.bribevo.testyourfuture.di.module;

import android.app.Application;
import android.content.Context;

import it.bribevo.testyourfuture.data.DataManager;
import it.bribevo.testyourfuture.data.DataManagerContract;
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorage;
import it.bribevo.testyourfuture.data.storage.SessionStorage;
import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    private final Application application;

    /**
     * Returns the stored application, which the constructor checked non-null, so ContextProvider's
     * own null check does not fail here.
     */
    public final Context provideContext() {
        return this.application;
    }

    public final SessionStorage providePreferencesHelper(PrefsSessionStorage appPreferencesHelper) {
        // A null argument throws at once.
        Intrinsics.checkParameterIsNotNull(appPreferencesHelper, "appPreferencesHelper");
        return appPreferencesHelper;
    }

    public final DataManagerContract provideDataManager(DataManager appDataManager) {
        Intrinsics.checkParameterIsNotNull(appDataManager, "appDataManager");
        return appDataManager;
    }

    public AppModule(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
    }
}
