/*
 * Contract for giving each supported fragment its dependencies, with one inject overload per
 * fragment type: company contest, menu list, contest and navigation drawer.
 */
package it.bribevo.testyourfuture.di.component;

import it.bribevo.testyourfuture.ui.fragments.company.CompanyContestFragment;
import it.bribevo.testyourfuture.ui.fragments.contest.ContestFragment;
import it.bribevo.testyourfuture.ui.fragments.home.MenuListFragment;
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerFragment;

public interface FragmentInjector {

    void inject(CompanyContestFragment fragment);

    void inject(MenuListFragment fragment);

    void inject(ContestFragment fragment);

    void inject(NavigationDrawerFragment fragment);
}
