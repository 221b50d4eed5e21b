/*
 * Persists the app's session state in one private SharedPreferences file: a logged-in flag, the
 * login response, menu and contest-company lists, a list of saved credentials, a separate
 * last-used contest credential, and a few plain strings such as logos. Objects are turned into
 * JSON with Gson on write and parsed back with a TypeToken or class on read. Every update to the
 * credential list reads the whole list back with getCredentials(false), changes it in memory and
 * rewrites the whole JSON string. Every write opens a fresh editor into the shared editor field
 * and commits it with apply, so the disk write happens asynchronously.
 */
package it.bribevo.testyourfuture.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import it.bribevo.testyourfuture.R;
import it.bribevo.testyourfuture.data.model.CredentialDTO;
import it.bribevo.testyourfuture.network.model.ContestCompany;
import it.bribevo.testyourfuture.network.model.Menu;
import it.bribevo.testyourfuture.network.model.response.LoginResponse;
import it.bribevo.testyourfuture.util.CipherConfig;

import java.util.ArrayList;
import java.util.List;

public final class PrefsSessionStorage implements SessionStorage {

    private static final String prefsFileName;
    private static final String loginResponseKey;
    private static final String isLoggedKey;
    private static final String menuListKey;
    private static final String companyContestListKey;
    private static final String credentialListKey;
    private static final String lastCredentialContestKey;
    private static final String logoCompanyClickedKey;
    private static final String logoContestKey;
    private static final String contestStringKey;
    private SharedPreferences prefs;
    /**
     * Reassigned by every write method and used only between that method's own edit and apply
     * calls, so nothing depends on the value a previous call left here.
     */
    private SharedPreferences.Editor editor;

    static {
        // The file name and every key are prefixed with the package of the generated R class, so
        // for a package p the file is p.prefs and the flag key is p.is_logged.
        final String packageName = R.class.getPackage().getName();
        prefsFileName = packageName + ".prefs";
        loginResponseKey = packageName + ".login_list";
        isLoggedKey = packageName + ".is_logged";
        menuListKey = packageName + ".menu_list";
        companyContestListKey = packageName + ".company_contest_list";
        credentialListKey = packageName + ".credential_list";
        lastCredentialContestKey = packageName + ".last_credential_contest_info_used";
        logoCompanyClickedKey = packageName + ".logo_company_clicked_byte_array_string";
        logoContestKey = packageName + ".logo_contest_byte_array_string";
        contestStringKey = packageName + ".contest_string";
    }

    public PrefsSessionStorage(Context context) {
        prefs = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }

    @Override
    public Boolean isLogged() {
        // Reports false when the flag has never been written.
        return prefs != null ? prefs.getBoolean(isLoggedKey, false) : null;
    }

    @Override
    public List<CredentialDTO> getCredentials(boolean decrypt) {
        final Gson gson = new Gson();
        String credentialGet = prefs != null ? prefs.getString(credentialListKey, null) : null;
        // Gson returns null when no list was stored, and the instanceof test then yields null
        // rather than an empty list.
        final Object fromJson = gson.fromJson(credentialGet, new CredentialListType().getType());
        final List<CredentialDTO> credentials = !(fromJson instanceof List) ? null : (List<CredentialDTO>) fromJson;

        // Decryption replaces user and password on the freshly parsed objects only, so the stored
        // JSON keeps its form; with decrypt false the fields come back exactly as they were saved.
        if (credentials != null && decrypt) {
            for (CredentialDTO credentialDTO : credentials) {
                if (credentialDTO != null) {
                    credentialDTO.setUser(CipherConfig.Companion.decrypt(credentialDTO.getUser()));
                }
                if (credentialDTO != null) {
                    credentialDTO.setPassword(CipherConfig.Companion.decrypt(credentialDTO.getPassword()));
                }

            }

        }
        return credentials;
    }

    @Override
    public void addCredential(CredentialDTO credential) {
        // The cast relies on Gson building an ArrayList for a List target type; when the store
        // holds nothing, the null result falls back to a new empty list.
        final ArrayList<CredentialDTO> credentials = (ArrayList<CredentialDTO>) getCredentials(false);
        ArrayList<CredentialDTO> list = credentials != null ? credentials : new ArrayList<CredentialDTO>();

        // Matching uses CredentialDTO's equals, so an equal entry is removed and the new one
        // appended, moving it to the end instead of duplicating it; the object is stored as
        // passed, with no encryption in this method.
        if (list.contains(credential)) {
            list.remove(credential);
        }

        list.add(credential);

        editor = prefs != null ? prefs.edit() : null;
        final String json = new Gson().toJson(list);
        if (editor != null) {
            editor.putString(credentialListKey, json);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        editor = prefs != null ? prefs.edit() : null;

        String loginResponseString = new Gson().toJson(loginResponse);
        if (editor != null) {
            editor.putString(loginResponseKey, loginResponseString);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void setLogged(Boolean isUserLogged) {
        editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            editor.putBoolean(isLoggedKey, isUserLogged);
        }
        if (editor != null) {
            editor.apply();
        }

    }

    @Override
    public void setLogoCompanyClicked(String logo) {
        editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            editor.putString(logoCompanyClickedKey, logo);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void saveMenus(List<Menu> menuList) {
        editor = prefs != null ? prefs.edit() : null;
        String menuString = new Gson().toJson(menuList);
        if (editor != null) {
            editor.putString(menuListKey, menuString);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public LoginResponse getLoginResponse() {
        final Gson gson = new Gson();
        final String loginString = prefs != null ? prefs.getString(loginResponseKey, null) : null;
        // Returns null when no login response was stored.
        return gson.fromJson(loginString, LoginResponse.class);
    }

    @Override
    public void setCredentialActive(CredentialDTO credential) {
        final ArrayList<CredentialDTO> credentials = (ArrayList<CredentialDTO>) getCredentials(false);

        // Only an entry already in the list is touched: its active flag is copied from the
        // argument and the whole list rewritten, while an unknown credential leaves the store
        // unchanged.
        if (credentials != null && credentials.contains(credential)) {
            int index = credentials.indexOf(credential);
            credentials.get(index).setSelexiActive(credential != null ? credential.isSelexiActive() : null);

            editor = prefs != null ? prefs.edit() : null;
            final String json = new Gson().toJson(credentials);
            if (editor != null) {
                editor.putString(credentialListKey, json);
            }
            if (editor != null) {
                editor.apply();
            }
        }
    }

    @Override
    public void setLogoContest(String logo) {
        editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            editor.putString(logoContestKey, logo);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void saveCompanyContests(List<ContestCompany> companyContests) {
        editor = prefs != null ? prefs.edit() : null;

        String companyContestsString = new Gson().toJson(companyContests);
        if (editor != null) {
            editor.putString(companyContestListKey, companyContestsString);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public List<Menu> getMenus() {
        final Gson gson = new Gson();
        final String menuString = prefs != null ? prefs.getString(menuListKey, null) : null;
        // Returns null if menus were never saved; the TypeToken subclass keeps the element type
        // for Gson.
        return gson.fromJson(menuString, new MenuListType().getType());
    }

    @Override
    public void removeCredential(CredentialDTO credential) {
        final ArrayList<CredentialDTO> credentials = (ArrayList<CredentialDTO>) getCredentials(false);
        ArrayList<CredentialDTO> list = credentials != null ? credentials : new ArrayList<CredentialDTO>();

        // An absent credential still causes the unchanged list to be rewritten, so on an empty
        // store this writes an empty JSON array.
        if (list.contains(credential)) {
            list.remove(credential);
        }

        editor = prefs != null ? prefs.edit() : null;
        final String json = new Gson().toJson(list);
        if (editor != null) {
            editor.putString(credentialListKey, json);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public void setContestString(String contestString) {
        editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            editor.putString(contestStringKey, contestString);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public List<ContestCompany> getCompanyContests() {
        final Gson gson = new Gson();
        final String menuString = prefs != null ? prefs.getString(companyContestListKey, null) : null;
        return gson.fromJson(menuString, new ContestCompanyListType().getType());
    }

    @Override
    public void saveLastCredentialContest(CredentialDTO lastCredentialContest) {
        // The caller's own object gets its user and password overwritten with the encrypted values
        // before serialization, so after this call it no longer holds the plain values.
        if (lastCredentialContest != null) {
            lastCredentialContest.setUser(CipherConfig.Companion.encrypt(lastCredentialContest.getUser()));
        }
        if (lastCredentialContest != null) {
            lastCredentialContest.setPassword(CipherConfig.Companion.encrypt(lastCredentialContest.getPassword()));
        }
        editor = prefs != null ? prefs.edit() : null;
        final String json = new Gson().toJson(lastCredentialContest);
        if (editor != null) {
            editor.putString(lastCredentialContestKey, json);
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public CredentialDTO getLastCredentialContest() {
        final Gson gson = new Gson();
        final String credentialString = prefs != null ? prefs.getString(lastCredentialContestKey, null) : null;
        // Reverses saveLastCredentialContest by decrypting both fields after parsing; a missing
        // entry yields null.
        CredentialDTO credentialDTO = gson.fromJson(credentialString, CredentialDTO.class);
        if (credentialDTO != null) {
            credentialDTO.setUser(CipherConfig.Companion.decrypt(credentialDTO.getUser()));
        }
        if (credentialDTO != null) {
            credentialDTO.setPassword(CipherConfig.Companion.decrypt(credentialDTO.getPassword()));
        }
        return credentialDTO;
    }

    @Override
    public void clearLastCredentialContest() {
        editor = prefs != null ? prefs.edit() : null;
        if (editor != null) {
            // Overwrites the entry with an empty string rather than removing the key.
            editor.putString(lastCredentialContestKey, "");
        }
        if (editor != null) {
            editor.apply();
        }
    }

    @Override
    public String getLogoCompanyClicked() {
        return prefs != null ? prefs.getString(logoCompanyClickedKey, null) : null;
    }

    @Override
    public String getLogoContest() {
        return prefs != null ? prefs.getString(logoContestKey, null) : null;
    }

    @Override
    public String getContestString() {
        return prefs != null ? prefs.getString(contestStringKey, null) : null;
    }

    /**
     * These concrete TypeToken subclasses capture the generic list types that getCredentials,
     * getMenus and getCompanyContests hand to Gson.
     */
    public static final class CredentialListType extends TypeToken<List<? extends CredentialDTO>> {
    }

    public static final class MenuListType extends TypeToken<List<? extends Menu>> {
    }

    public static final class ContestCompanyListType extends TypeToken<List<? extends ContestCompany>> {
    }

    /**
     * Has no members; the static field below holds its only instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();

}
