/*
 * Sets up process-wide services for the app. Multidex is installed as soon as the base context is
 * attached. Then onCreate initializes Firebase, builds the app component from an AppModule
 * wrapping this application, and keeps the component for later lookup through getAppComponent.
 */
package it.bribevo.testyourfuture;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import it.bribevo.testyourfuture.di.component.AppComponent;
import it.bribevo.testyourfuture.di.component.AppComponentImpl;
import it.bribevo.testyourfuture.di.module.AppModule;
import kotlin.jvm.internal.Intrinsics;

public final class TestYourFutureApplication extends Application {

    public AppComponent appComponent;

    /**
     * Throws instead of returning null if called before onCreate has assigned appComponent.
     */
    public final AppComponent getAppComponent() {
        AppComponent component = this.appComponent;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        }

        return component;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded by the time Firebase and the component are set up.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        this.appComponent = AppComponentImpl.builder().setAppModule(new AppModule(this)).build();
        this.appComponent.inject(this);
    }
}
