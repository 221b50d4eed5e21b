/*
 * Marker view contract for the navigation drawer; only the members of MvpView apply.
 */
package it.bribevo.testyourfuture.ui.navigationdrawer;

import it.bribevo.testyourfuture.ui.mvp.MvpView;

public interface NavigationDrawerMvpView extends MvpView {
}
