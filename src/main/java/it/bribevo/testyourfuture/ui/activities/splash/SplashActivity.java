/*
 * Splash screen that animates four circle images and opens the main screen after a fixed delay,
 * while its presenter loads data and attempts an automatic login. onCreate injects the presenter
 * and attaches this view. Attaching calls startAnimations and starts the menu request, whose
 * outcome triggers onMenuLoaded and then onReadyToNavigate. Those two forward to the presenter's
 * contest load and login. Navigation is timed and does not wait for any of those network calls.
 */
package it.bribevo.testyourfuture.ui.activities.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.di.component.ActivityInjector;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.mvp.BaseActivity;
import it.bribevo.testyourfuture.util.LoaderDialogHelper;

import java.util.HashMap;

public final class SplashActivity extends BaseActivity implements SplashMvpView {
    public SplashPresenter<SplashMvpView> splashPresenter;
    private HashMap<Integer, View> viewCache;

    /**
     * Lazily creates the cache and remembers findViewById results per id. A view that is not found
     * is stored as null, so the next call sees null and looks it up again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onMenuLoaded() {
        splashPresenter.loadMenu(this);
    }

    @Override
    public void onReadyToNavigate() {
        splashPresenter.login(this);
    }

    @Override
    public void startAnimations() {
        // Navigation is scheduled before the animations start, so MainActivity opens 3200 ms from
        // now whatever the requests are doing.
        navigateToMain();
        ImageView fourthCircle = (ImageView) findCachedViewById(R.id.fourth_circle);
        LoaderDialogHelper.Companion.animateImage(fourthCircle, 0L, 900L, 300L, 2000L, 1.1f, null, null);

        ImageView thirdCircle = (ImageView) findCachedViewById(R.id.third_circle);
        LoaderDialogHelper.Companion.animateImage(thirdCircle, 300L, 700L, 600L, 2000L, 1.2f, null, null);

        ImageView secondCircle = (ImageView) findCachedViewById(R.id.second_circle);
        LoaderDialogHelper.Companion.animateImage(secondCircle, 600L, 700L, 900L, 2000L, 1.3f, null, null);

        ImageView firstCircle = (ImageView) findCachedViewById(R.id.first_circle);
        LoaderDialogHelper.Companion.animateImage(firstCircle, 900L, 700L, 1200L, 2000L, 1.4f, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    public void navigateToMain() {
        // The Handler is bound to the looper of the thread that calls this, normally the main
        // thread, so run executes there after 3200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent main = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(main);
            }
        }, 3200L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // injection is skipped when getActivityComponent returns null, and then attachView below
        // relies on splashPresenter having been set some other way, for example by
        // SplashPresenterBinder.
        ActivityInjector activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
        }
        // Runs after Fabric setup and injection, and starts both the animations and the menu
        // request.
        splashPresenter.attachView(this);
    }
}
