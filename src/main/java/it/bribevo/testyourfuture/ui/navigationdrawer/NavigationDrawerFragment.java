/*
 * Fragment hosting the navigation drawer. After its view is created it injects itself and attaches
 * its presenter, and the host calls setUp to wire a DrawerLayout and Toolbar. setUp builds an
 * ActionBarDrawerToggle whose open and close events tell the ContestsView callback to show or hide
 * its web view mask, plus a toolbar click handler that toggles the start drawer. Fragment swaps go
 * into the R.id.content_navigation_drawer container through DialogUtils. Child views that have
 * been looked up are cached in a map that is cleared when the view is destroyed.
 */
package it.bribevo.testyourfuture.ui.navigationdrawer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.di.component.FragmentInjector;
import it.bribevo.testyourfuture.ui.activities.ContestsView;
import it.bribevo.testyourfuture.ui.mvp.BaseFragment;
import it.bribevo.testyourfuture.util.DialogUtils;

import java.util.HashMap;

public final class NavigationDrawerFragment extends BaseFragment implements NavigationDrawerMvpView {

    /**
     * Host told about drawer open and close; while it is null those notifications are skipped.
     */
    private ContestsView callback;

    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private View contentView;


    /**
     * Public so it can be assigned from outside; onViewCreated calls attachView on it right after
     * injection.
     */
    public NavigationDrawerPresenter<NavigationDrawerMvpView> presenter;


    /**
     * Raw map from boxed resource ids to views, created lazily by getCachedView.
     */
    private HashMap viewCache;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before attachView; when getFragmentComponent returns null, no injection
        // happens here.
        FragmentInjector injector = getFragmentComponent();

        if (injector != null) {
            injector.inject(this);
        }

        presenter.attachView(this);
    }

    public final void setCallback(ContestsView contestsView) {
        this.callback = contestsView;
    }

    /**
     * Stores the drawer layout, builds the toggle and registers it as a drawer listener. The two 0
     * arguments are the string resource ids for the open and close content descriptions.
     */
    public final void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {

        this.drawerLayout = drawerLayout;

        contentView = getActivity() != null ? getActivity().findViewById(fragmentId) : null;

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                if (callback != null) {
                    callback.showWebViewMask();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // On close the keyboard is hidden before the callback removes the mask.
                DialogUtils.DialogHelper.hideKeyboard(NavigationDrawerFragment.this.getActivity());

                if (callback != null) {
                    callback.hideWebViewMask();
                }
            }
        };

        drawerToggle = toggle;

        // With the default indicator disabled, the toolbar shows R.drawable.ic_menu and its clicks
        // go to the custom listener set next, not to the toggle's own handling.
        if (drawerToggle != null) {
            drawerToggle.setDrawerIndicatorEnabled(false);
        }

        if (drawerToggle != null) {
            drawerToggle.setToolbarNavigationClickListener(new NavigationDrawerFragmentDrawerListener(drawerLayout));
        }

        if (drawerToggle != null) {
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        // syncState is posted so it runs after the current layout pass. The toggle is read through
        // getDrawerToggle when the Runnable runs.
        drawerLayout.post(new Runnable() {
            @Override
            public final void run() {
                ActionBarDrawerToggle toggle = getDrawerToggle(NavigationDrawerFragment.this);
                if (toggle != null) {
                    toggle.syncState();
                }
            }
        });

        // Without this registration the onDrawerOpened and onDrawerClosed overrides above would
        // never be called.
        drawerLayout.addDrawerListener(toggle);
    }

    /**
     * Both replace methods put the fragment into R.id.content_navigation_drawer and pass
     * addToBackStack, and any animation ids, on to DialogUtils.
     */
    public final void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        DialogUtils.DialogHelper.showFragment(getActivity(), R.id.content_navigation_drawer, tag, fragment, addToBackStack);
    }

    public final void replaceFragmentWithAnimation(Fragment fragment, String tag, boolean addToBackStack, Integer inAnimation, Integer outAnimation) {
        DialogUtils.DialogHelper.showFragmentWithAnimation(getActivity(), R.id.content_navigation_drawer, tag, fragment, addToBackStack, inAnimation, outAnimation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigation_drawer;
    }

    public void clearViewCache() {
        if (viewCache != null)
            viewCache.clear();
    }

    /**
     * Caches view lookups by resource id, creating the map on first use. Returns null without
     * caching when getView() returns null.
     */
    public View getCachedView(int resourceId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(resourceId);

        // A null lookup result is stored as well, but a cached null counts as a miss, so
        // findViewById runs again on the next call.
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            } else {
                cachedView = rootView.findViewById(resourceId);
                viewCache.put(resourceId, cachedView);
            }
        }

        return cachedView;
    }

    /**
     * Returns null, not false, until setUp has stored a DrawerLayout.
     */
    public final Boolean isDrawerOpen() {
        return drawerLayout != null ? drawerLayout.isDrawerOpen(Gravity.START) : null;
    }

    public final void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public final ContestsView getCallback() {
        return callback;
    }

    @Override
    public void onDestroyView() {
        // Drops cached view references whenever the view is destroyed.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Static accessor used by the Runnable posted in setUp; it reads the field at call time, so it
     * returns the toggle that setUp stored.
     */
    public static final ActionBarDrawerToggle getDrawerToggle(NavigationDrawerFragment fragment) {
        return fragment.drawerToggle;
    }
}
