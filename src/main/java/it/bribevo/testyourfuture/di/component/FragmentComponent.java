/*
 * Supplies fragments with presenters built on the app component's data manager. Each public inject
 * overload routes to a private helper. That helper builds a presenter through the matching create
 * method and passes it, with the fragment, to a binder or injector class that stores it. Only
 * appComponent is kept, copied from the builder, and nothing is cached here; the data manager's
 * sharing depends entirely on what getDataManager returns.
 */
package it.bribevo.testyourfuture.di.component;

import dagger.internal.Preconditions;
import it.bribevo.testyourfuture.ui.fragments.company.CompanyContestFragment;
import it.bribevo.testyourfuture.ui.fragments.company.ContestFragmentBinder;
import it.bribevo.testyourfuture.ui.fragments.company.ContestMvpView;
import it.bribevo.testyourfuture.ui.fragments.company.ContestPresenter;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestFragment;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestListMvpView;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestListPresenter;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestListPresenterInjector;
import it.bribevo.testyourfuture.ui.fragments.home.HomeFragmentBinder;
import it.bribevo.testyourfuture.ui.fragments.home.HomeMvpView;
import it.bribevo.testyourfuture.ui.fragments.home.HomePresenter;
import it.bribevo.testyourfuture.ui.fragments.home.MenuListFragment;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerFragment;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerFragmentInjector;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerMvpView;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerPresenter;

/**
 * Fragment injector built on an AppComponent. Each inject call creates a fresh presenter, and
 * every presenter is handed the DataManagerContract from appComponent. Mapping: CompanyContestFragment
 * gets ContestPresenter, MenuListFragment gets HomePresenter, ContestFragment gets
 * ContestListPresenter, NavigationDrawerFragment gets NavigationDrawerPresenter.
 */
public final class FragmentComponent implements FragmentInjector {
    /**
     * Set once from the builder in initialize. Every create method reads it on each call, so the
     * data manager is looked up per presenter rather than stored in this component.
     */
    private AppComponent appComponent;

    public static FragmentComponent.Builder builder() {
        return new Builder();
    }

    private void initialize(final FragmentComponent.Builder builder) {
        this.appComponent = builder.appComponent;
    }

    /**
     * CompanyContestFragment is given a ContestPresenter through ContestFragmentBinder.
     */
    private CompanyContestFragment injectCompanyContestFragment(CompanyContestFragment fragment) {
        ContestFragmentBinder.injectPresenter(fragment, this.createContestPresenter());
        // Returns the same fragment it received; the public inject overloads ignore this return
        // value.
        return fragment;
    }

    /**
     * MenuListFragment is given the HomePresenter from createHomePresenter.
     */
    private MenuListFragment injectMenuListFragment(MenuListFragment fragment) {
        HomeFragmentBinder.injectPresenter(fragment, this.createHomePresenter());
        return fragment;
    }

    private ContestListPresenter<ContestListMvpView> createContestListPresenter() {
        // checkNotNull throws a NullPointerException with this message if getDataManager returns
        // null, so a presenter is never built without a data manager.
        return new ContestListPresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ContestFragment is given a ContestListPresenter, stored through
     * ContestListPresenterInjector.
     */
    private ContestFragment injectContestFragment(ContestFragment fragment) {
        ContestListPresenterInjector.injectPresenter(fragment, this.createContestListPresenter());
        return fragment;
    }

    private NavigationDrawerFragment injectNavigationDrawer(NavigationDrawerFragment fragment) {
        NavigationDrawerFragmentInjector.injectPresenter(fragment, this.createNavigationDrawerPresenter());
        return fragment;
    }

    private HomePresenter<HomeMvpView> createHomePresenter() {
        return new HomePresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private ContestPresenter<ContestMvpView> createContestPresenter() {
        return new ContestPresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private NavigationDrawerPresenter<NavigationDrawerMvpView> createNavigationDrawerPresenter() {
        return new NavigationDrawerPresenter<>(Preconditions.checkNotNull(this.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Java picks the overload by the argument's declared type, so the caller must hold the
     * fragment as a CompanyContestFragment for this overload to run.
     */
    @Override
    public void inject(CompanyContestFragment fragment) {
        this.injectCompanyContestFragment(fragment);
    }

    @Override
    public void inject(MenuListFragment fragment) {
        this.injectMenuListFragment(fragment);
    }

    @Override
    public void inject(ContestFragment fragment) {
        this.injectContestFragment(fragment);
    }

    @Override
    public void inject(NavigationDrawerFragment fragment) {
        this.injectNavigationDrawer(fragment);
    }

    /**
     * Only reachable through Builder.build, which guarantees appComponent is non-null before
     * initialize copies it.
     */
    private FragmentComponent(FragmentComponent.Builder builder) {
        this.initialize(builder);
    }

    public static final class Builder {
        private AppComponent appComponent;

        /**
         * Rejects null immediately, so the null check in build only catches a call that was
         * skipped.
         */
        public final FragmentComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException when setAppComponent was never called. The component is
         * returned typed only as FragmentInjector, so callers see just the four inject overloads.
         */
        public final FragmentInjector build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new FragmentComponent(this);
            }
        }

        private Builder() {
        }
    }
}
