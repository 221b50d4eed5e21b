/*
 * Callbacks the home presenter drives: an advertisement value, a menu list, the login state with
 * its response, and contest companies.
 */
package it.bribevo.testyourfuture.ui.fragments.home;

import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.ui.mvp.MvpView;

import java.util.List;

public interface HomeMvpView extends MvpView {

    /**
     * Receives the first menu's pubblicita value, or 0 when there is no data manager, no menu
     * list, an empty list or a null value.
     */
    void showAdvertisement(int pubblicita);
    void showMenu(List<Menu> menuList);
    /**
     * loginResponse is non-null only when the data manager reports a logged-in user.
     */
    void showLoginState(final boolean loginState, final LoginResponse loginResponse);
    void showContests(List<ContestCompany> companies);
}
