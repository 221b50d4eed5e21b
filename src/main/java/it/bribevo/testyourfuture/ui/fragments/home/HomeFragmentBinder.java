/*
 * Injects the home presenter into the menu list fragment by setting its field.
 */
package it.bribevo.testyourfuture.ui.fragments.home;

public final class HomeFragmentBinder {
  public static void injectPresenter(MenuListFragment target, HomePresenter<HomeMvpView> scopedInstance) {
    target.menuListPresenter = scopedInstance;
  }
}
