/*
 * Declares the session operations the app relies on: a logged-in flag, the saved login response,
 * cached menus and contest companies, a list of credentials, the last credential used for a
 * contest, and stored logo and contest strings.
 */
package it.bribevo.testyourfuture.data.storage;

import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;

import java.util.List;

public interface SessionStorage {
    Boolean isLogged();

    // when the flag is true, user and password of each stored credential are decrypted
    List<CredentialDTO> getCredentials(boolean decrypt);

    /**
     * Adds a credential, replacing an equal one already stored instead of keeping both.
     */
    void addCredential(CredentialDTO credentialDTO);

    void saveLoginResponse(LoginResponse login);

    void setLogged(Boolean isUserLogged);

    void setLogoCompanyClicked(String logo);

    void saveMenus(List<Menu> menuList);

    LoginResponse getLoginResponse();

    /**
     * Updates the active flag of an already stored equal credential from the given one.
     */
    void setCredentialActive(CredentialDTO credential);

    void setLogoContest(String logo);

    void saveCompanyContests(List<ContestCompany> menuList);

    List<Menu> getMenus();

    void removeCredential(CredentialDTO credential);

    void setContestString(String contest);

    List<ContestCompany> getCompanyContests();

    /**
     * Pairs with getLastCredentialContest and clearLastCredentialContest, and is kept apart from
     * the credential list.
     */
    void saveLastCredentialContest(CredentialDTO lastCredentialContest);

    CredentialDTO getLastCredentialContest();

    void clearLastCredentialContest();

    String getLogoCompanyClicked();

    String getLogoContest();

    String getContestString();
}
