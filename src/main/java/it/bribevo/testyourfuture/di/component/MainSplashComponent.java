/*
 * An activity injector built on an AppComponent. Each inject overload creates a new presenter for
 * the main or splash screen from the app component's data manager and stores it in the activity
 * through that screen's binder. The builder must receive a non-null AppComponent before build.
 * appComponent is the only state, and it is read anew each time a presenter is created.
 */
package it.bribevo.testyourfuture.di.component;

import dagger.internal.Preconditions;
import it.bribevo.testyourfuture.ui.activities.main.MainActivity;
import it.bribevo.testyourfuture.ui.activities.main.MainMvpView;
import it.bribevo.testyourfuture.ui.activities.main.MainPresenter;
import it.bribevo.testyourfuture.ui.activities.main.MainPresenterBinder;
import it.bribevo.testyourfuture.ui.activities.splash.SplashActivity;
import it.bribevo.testyourfuture.ui.activities.splash.SplashMvpView;
import it.bribevo.testyourfuture.ui.activities.splash.SplashPresenter;
import it.bribevo.testyourfuture.ui.activities.splash.SplashPresenterBinder;

public final class MainSplashComponent implements ActivityInjector {
    private AppComponent appComponent;

    public static MainSplashComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final MainSplashComponent.Builder builder) {
        this.appComponent = builder.appComponent;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        MainPresenterBinder.injectIn(instance, this.createMainPresenter());
        return instance;
    }

    private MainPresenter<MainMvpView> createMainPresenter() {
        // checkNotNull throws a NullPointerException with this message if getDataManager returns
        // null, so no presenter is built without a data manager.
        return new MainPresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
        // Same flow as injectMainActivity, with SplashPresenterBinder storing the presenter and
        // the same activity returned; inject ignores the return value.
        SplashPresenterBinder.injectIn(instance, this.createSplashPresenter());
        return instance;
    }

    private SplashPresenter<SplashMvpView> createSplashPresenter() {
        return new SplashPresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(MainActivity activity) {
        this.injectMainActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
        this.injectSplashActivity(activity);
    }

    private MainSplashComponent(MainSplashComponent.Builder builder) {
        this.initialize(builder);
    }

    public static final class Builder {
        private AppComponent appComponent;

        public final MainSplashComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if setAppComponent was skipped. setAppComponent already
         * rejects null, so only a missing call reaches this branch.
         */
        public final ActivityInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new MainSplashComponent(this);
            }
        }

        private Builder() {
        }
    }
}
