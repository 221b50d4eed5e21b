/*
 * Hosts the app's main screen: a web view shows site pages, a navigation drawer swaps list
 * fragments, and a banner ad sits below. The presenter and the list fragments drive it through the
 * view callbacks it implements. Those callbacks replace drawer fragments, load URLs, or toggle the
 * ad and a tap-blocking mask. Every page URL goes through buildUrl, which adds the platform and,
 * once logged in, the session token. The inner web view client routes map links out and remembers
 * a failed URL in currentUrl so showWebViewError can retry it.
 */
package it.bribevo.testyourfuture.ui.activities.main

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import it.bribevo.testyourfuture.AppConstants
import it.bribevo.testyourfuture.R
import it.bribevo.testyourfuture.util.ApiEndpoints
import it.bribevo.testyourfuture.util.DialogUtils
import it.bribevo.testyourfuture.data.storage.PrefsSessionStorage
import it.bribevo.testyourfuture.network.model.ContestCompany
import it.bribevo.testyourfuture.network.model.Menu
import it.bribevo.testyourfuture.network.model.response.LoginResponse
import it.bribevo.testyourfuture.ui.activities.ContestsView
import it.bribevo.testyourfuture.ui.fragments.company.CompanyContestFragment
import it.bribevo.testyourfuture.ui.fragments.contest.ContestFragment
import it.bribevo.testyourfuture.ui.fragments.home.MenuListFragment
import it.bribevo.testyourfuture.ui.mvp.BaseActivity
import it.bribevo.testyourfuture.ui.navigationdrawer.NavigationDrawerFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), ContestsView, MainMvpView, MenuListFragment.MenuItemListener {

    // Ends the whole process, not just this activity, when the exit dialog is confirmed.
    private object ExitClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            System.exit(0)
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    // Does nothing on click; it is attached to the mask only so that the mask swallows taps.
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View?) {}
    }


    // Inner class, so it can read and write currentUrl and call the activity's presenter,
    // packageManager and startActivity.
    private inner class MainWebViewClient : WebViewClient() {
        /**
         * Keeps the failed URL for a later retry, then blanks the web view and asks the presenter
         * for the error dialog. The blank page counts as home, so loading it never overwrites or
         * clears currentUrl.
         */
        private fun handleLoadError(view: WebView?) {
            if (!isHomePage(view)) {
                currentUrl = view?.url
            }
            view?.loadUrl(AppConstants.blankUrl)
            mainPresenter.showWebViewErrorDialog(this@MainActivity, this@MainActivity)
        }

        /**
         * Treats both a missing URL and the blank URL as home, so neither is kept as a retry
         * target.
         */
        private fun isHomePage(view: WebView?): Boolean {
            return view?.url == null || view.url == AppConstants.blankUrl
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Reject pages with invalid SSL certificates
            handler.cancel()
        }

        /**
         * A non-blank page that finishes loading clears currentUrl, so no stale retry is left. The
         * blank page loaded after an error does not clear it.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (!isHomePage(view)) {
                currentUrl = null
            }
            showLoading()
        }


        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Page is loading
            hideLoading()
        }

        /**
         * Called by older WebView versions. Any URL that merely contains "geo:" goes to the Google
         * Maps app. If that app is missing, the link is dropped and still reported as handled. All
         * other URLs are loaded in this same web view rather than an outside browser.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("geo:")) {
                val gmmIntentUri = Uri.parse(url)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage("com.google.android.apps.maps")
                if (mapIntent.resolveActivity(packageManager) != null) {
                    startActivity(mapIntent)
                }
                return true
            }
            view.loadUrl(url)
            return true
        }

        /**
         * Does the same as the String overload for newer WebView versions. With no view or no
         * request it returns false and lets the WebView load the URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (view == null) return false
            if (request != null) {
                val url = request.url.toString()
                if (url.contains("geo:")) {
                    val gmmIntentUri = Uri.parse(url)
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    if (mapIntent.resolveActivity(packageManager) != null) {
                        startActivity(mapIntent)
                    }
                    return true
                }
                view.loadUrl(url)
                return true
            }
            return false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            handleLoadError(view)
        }

        /**
         * Only an HTTP error on the exact landing URL, rebuilt now with current session state,
         * counts as a failure. HTTP errors for other pages or subresources are ignored.
         */
        @SuppressLint("NewApi")
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            if (request?.url?.toString().equals(buildUrl(AppConstants.landingUrl))) {
                handleLoadError(view)
            }
        }
    }


    // The token is added only when isLogged is true and a last credential exists; a null flag
    // counts as logged out. For example, when logged out, landing becomes "landing?platform=P",
    // and when logged in it becomes "landing?token=T&platform=P". Preferences are read on each
    // call, so the result follows the latest login.
    private fun buildUrl(url: String): String {
        val pref = PrefsSessionStorage(this)
        val lastCredential = pref.getLastCredentialContest()
        val isLogged = pref.isLogged()
        if (isLogged == null || !isLogged || lastCredential == null) {
            return "$url?platform=${(ApiEndpoints.Companion).platform}"
        }
        return "$url?token=${lastCredential.token}&platform=${(ApiEndpoints.Companion).platform}"
    }

    // Stays null until showMainContent runs, so drawer calls made earlier do nothing.
    private var navigationDrawerFragment: NavigationDrawerFragment? = null
    private var menuListFragment: MenuListFragment? = null
    private var contestListFragment: ContestFragment? = null
    private var companyListFragment: CompanyContestFragment? = null
    private var loginMenuListFragment: MenuListFragment? = null
    // The page to retry after a load error. A null value makes showWebViewError reload whatever
    // the web view has instead.
    private var currentUrl: String? = null

    @Inject lateinit var mainPresenter: MainPresenter<MainMvpView>

    lateinit var adViewContainer: FrameLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    // Injection must come before attachView, because mainPresenter is lateinit and reading it
    // earlier throws.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent()?.inject(this)
        mainPresenter.attachView(this)
        setCallback(this)

        // The banner is built in code and added to the R.id.adView container from the layout.
        MobileAds.initialize(this, AppConstants.adMobAppId)
        adViewContainer = findViewById(R.id.adView)
        val adView = AdView(this)
        adView.adSize = AdSize.BANNER
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adViewContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

        setupHomeButton()
    }

    // The synthetic adView is the layout's R.id.adView container, so this hides the whole banner
    // area, not only the AdView made in onCreate.
    private fun updateAdVisibility(visible: Boolean) {
        adView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupHomeButton() {
        val homeButton = findViewById<ImageView>(R.id.homeButton)
        // Always goes back to the landing page with the current token state, whatever page is
        // showing.
        homeButton.setOnClickListener {
            navigationDrawerFragment?.closeDrawer()
            main_web_view.loadUrl(buildUrl(AppConstants.landingUrl))
        }
    }


    // The client must be set before the first loadUrl, so that the landing load already gets the
    // map, retry and SSL handling.
    @SuppressLint("SetJavaScriptEnabled")
    override fun showTabs() {
        main_web_view.webViewClient = MainWebViewClient()
        main_web_view.settings.loadWithOverviewMode = true
        main_web_view.settings.useWideViewPort = true
        main_web_view.settings.javaScriptEnabled = true
        main_web_view.loadUrl(buildUrl(AppConstants.landingUrl))
    }

    fun showExitDialog() {
        DialogUtils.showExitDialog(
                this,
                getString(R.string.dialog_exit_title),
                getString(R.string.dialog_exit_description),
                ExitClickListener,
                DismissClickListener)
    }

    override fun onMenuReselected() {
        navigationDrawerFragment?.closeDrawer()
    }

    // Each call builds a new fragment for the chosen company and shows its contests and id. It is
    // stored in contestListFragment and replaces the drawer content with a slide animation.
    override fun showContest(contestCompany: ContestCompany) {
        contestListFragment = ContestFragment()
        contestListFragment!!.activityListener = this
        contestListFragment!!.contests = contestCompany.contests
        contestListFragment!!.enteId = contestCompany.idCompany
        navigationDrawerFragment?.replaceFragmentWithAnimation(
                contestListFragment!!,
                ContestFragment::class.java.simpleName,
                false,
                R.anim.left_to_right,
                R.anim.right_to_left)
    }

    // A menu item with no URL loads nothing, but the drawer is still closed.
    override fun onMenuSelected(menuItem: Menu) {
        menuItem.url?.let {
            main_web_view.loadUrl(buildUrl(it))
        }
        navigationDrawerFragment?.closeDrawer()
    }

    // After login the drawer gets a fresh menu list and closes. The landing page is then reloaded,
    // so buildUrl can add the new token if storage now reports a login.
    override fun showLoginResult(loginResponse: LoginResponse) {
        DialogUtils.hideKeyboard(this)
        loginMenuListFragment = MenuListFragment()
        loginMenuListFragment!!.attachContestsView(this)
        loginMenuListFragment!!.setMenuItemListener(this)
        navigationDrawerFragment?.replaceFragmentWithAnimation(
                loginMenuListFragment!!,
                MenuListFragment::class.java.simpleName,
                false,
                R.anim.back_fragment,
                0)
        navigationDrawerFragment?.closeDrawer()
        main_web_view.loadUrl(buildUrl(AppConstants.landingUrl))
    }

    // Replaces the drawer content with a new company list that reports back to this activity as
    // its ContestsView.
    override fun showContests(contestCompanyList: List<ContestCompany>) {
        companyListFragment = CompanyContestFragment()
        companyListFragment!!.contestsView = this
        companyListFragment!!.companies = contestCompanyList
        navigationDrawerFragment?.replaceFragmentWithAnimation(
                companyListFragment!!,
                CompanyContestFragment::class.java.simpleName,
                false,
                R.anim.left_to_right,
                R.anim.right_to_left)
    }

    override fun setAdVisible(visible: Boolean) {
        // Show/hide AdMob banner
        updateAdVisibility(visible)
    }

    override fun showMenuList() {
        menuListFragment = MenuListFragment()
        menuListFragment!!.attachContestsView(this)
        menuListFragment!!.setMenuItemListener(this)
        navigationDrawerFragment?.replaceFragmentWithAnimation(
                menuListFragment!!,
                MenuListFragment::class.java.simpleName,
                false,
                R.anim.back_fragment,
                0)
    }

    // Setting a click listener also makes the view clickable, which is what lets it consume the
    // touches.
    override fun showWebViewMask() {
        // Consume taps so they don't reach the web view below
        mask_web_view.setOnClickListener(NoOpClickListener)
        mask_web_view.visibility = View.VISIBLE
    }

    // Clearing the listener and using GONE takes the mask out of touch handling and out of layout.
    override fun hideWebViewMask() {
        mask_web_view.setOnClickListener(null)
        mask_web_view.visibility = View.GONE
    }

    // The layout must hold a NavigationDrawerFragment under nav_view; a missing or different
    // fragment makes the non-null cast throw. The first menu list is added without animation,
    // unlike the later swaps.
    override fun showMainContent() {
        navigationDrawerFragment = supportFragmentManager.findFragmentById(R.id.nav_view) as NavigationDrawerFragment
        navigationDrawerFragment?.setUp(R.id.nav_view, drawer_layout_main, toolbar)
        navigationDrawerFragment?.setCallback(this)

        // Set menu layout as initial fragment
        menuListFragment = MenuListFragment()
        menuListFragment!!.attachContestsView(this)
        menuListFragment!!.setMenuItemListener(this)
        navigationDrawerFragment?.replaceFragment(
                menuListFragment!!,
                MenuListFragment::class.java.simpleName,
                false)
    }

    // Retries the URL saved by handleLoadError when there is one. Otherwise it reloads, for
    // example after an error on the home page, where nothing was saved.
    override fun showWebViewError() {
        if (currentUrl != null) {
            main_web_view.loadUrl(currentUrl)
        } else {
            main_web_view.reload()
        }
        navigationDrawerFragment?.closeDrawer()
    }

    // Back first closes an open drawer; only with the drawer closed does it ask whether to exit.
    // The == true check also covers a drawer state that is not known.
    override fun onBackPressed() {
        val drawer = navigationDrawerFragment
        if (drawer != null && drawer.isDrawerOpen == true) {
            drawer.closeDrawer()
            return
        }
        showExitDialog()
    }
}
