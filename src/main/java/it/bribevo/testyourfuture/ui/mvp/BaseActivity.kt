/*
 * Base for the app's MVP activities. It inflates the subclass layout, builds two injection
 * components from the application's shared app component, and implements the MvpView loading and
 * dialog calls through LoaderDialogHelper and DialogUtils. Fragments extending BaseFragment
 * forward their view calls here, so one activity shows the dialogs for itself and its fragments.
 */
package it.bribevo.testyourfuture.ui.mvp

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import it.bribevo.testyourfuture.TestYourFutureApplication
import it.bribevo.testyourfuture.di.component.ActivityInjector
import it.bribevo.testyourfuture.di.component.ComponentMarker
import it.bribevo.testyourfuture.di.component.EmptyComponent
import it.bribevo.testyourfuture.di.component.MainSplashComponent
import it.bribevo.testyourfuture.ui.activities.ContestsView
import it.bribevo.testyourfuture.util.DialogUtils
import it.bribevo.testyourfuture.util.LoaderDialogHelper

abstract class BaseActivity : AppCompatActivity(), MvpView {
    /**
     * This stays null until onCreate runs. getActivityComponent returns it unchanged, so any
     * caller before onCreate gets null.
     */
    private var activityComponent: ActivityInjector? = null
    private lateinit var viewComponent: ComponentMarker
    private var callback: ContestsView? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before the components are built, so getLayoutId must not rely on
        // anything injected later.
        setContentView(getLayoutId())

        // application must be a TestYourFutureApplication, or this cast throws.
        activityComponent = MainSplashComponent.builder()
            .setAppComponent((application as TestYourFutureApplication).appComponent)
            .build()

        viewComponent = EmptyComponent.builder()
            .setAppComponent((application as TestYourFutureApplication).appComponent)
            .build()
    }

    fun getActivityComponent() = activityComponent

    override fun showLoading() {
        (LoaderDialogHelper.Companion).dismissLoader()
    }

    override fun hideLoading() {
        (LoaderDialogHelper.Companion).refreshLoader(this)
    }

    override fun showErrorMessageDialog(
        messageRes: Int,
        message: String?,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        // The resource string becomes the title and message becomes the body. The dialog shows at
        // most an OK button, wired to positive.
        DialogUtils.showDialog(this, getString(messageRes), message, positive, null)
    }

    override fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        DialogUtils.showDialog(this, getString(titleRes), getString(messageRes), positive, null)
    }

    open fun showErrorDialog(
        titleError: String,
        message: String?,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        DialogUtils.showDialog(this, titleError, message, positive, null)
    }

    override fun showConfirmDialog(
        titleRes: Int,
        messageRes: Int,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        // Confirm dialogs use the non-cancelable refresh/back dialog, so the user has to choose a
        // button.
        DialogUtils.showListRefreshDialog(this, getString(titleRes), getString(messageRes), positive, negative)
    }


    fun setCallback(callback: ContestsView?) {
        this.callback = callback
    }
}
