/*
 * Static helper that assigns a NavigationDrawerPresenter to the fragment's public presenter field,
 * which onViewCreated then attaches.
 */
package it.bribevo.testyourfuture.ui.navigationdrawer;

public final class NavigationDrawerFragmentInjector {

    public static void injectPresenter(NavigationDrawerFragment target, NavigationDrawerPresenter<NavigationDrawerMvpView> presenter) {
        target.presenter = presenter;
    }
}
