/*
 * Base for the app's MVP fragments. It inflates the subclass layout, builds a fragment injection
 * component once the view exists, and forwards every MvpView loading and dialog call to the host
 * activity. A call is forwarded only when the host is a BaseActivity. With any other host, or when
 * the fragment is detached and activity is null, the call is dropped without effect.
 */
package it.bribevo.testyourfuture.ui.mvp

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import it.bribevo.testyourfuture.TestYourFutureApplication
import it.bribevo.testyourfuture.di.component.FragmentComponent
import it.bribevo.testyourfuture.di.component.FragmentInjector

abstract class BaseFragment : Fragment(), MvpView {

    abstract fun getLayoutId(): Int
    /**
     * This stays null until onViewCreated, so injection through getFragmentComponent has to happen
     * after the view is created.
     */
    private var fragmentComponent : FragmentInjector? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs an attached activity whose application is a TestYourFutureApplication. If
        // activity is null, the safe call yields null and the cast throws.
        fragmentComponent = FragmentComponent.builder()
            .setAppComponent((activity?.application as TestYourFutureApplication).appComponent)
            .build()
    }

    fun getFragmentComponent() = fragmentComponent

    override fun showLoading() {
        // activity is read once into a local so that the smart cast from the is-check holds for
        // the call that follows. The other forwarding methods use the same pattern.
        val activity = activity
        if (activity is BaseActivity) {
            activity.showLoading()
        }
    }

    override fun hideLoading() {
        val activity = activity
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
    }

    override fun showErrorMessageDialog(
        messageRes: Int,
        message: String?,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showErrorMessageDialog(messageRes, message, positive, negative)
        }
    }

    override fun showErrorDialog(
        titleRes: Int,
        messageRes: Int,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showErrorDialog(titleRes, messageRes, positive, negative)
        }
    }

    /**
     * This is open so subclasses can change how string-titled errors are shown. Like the others,
     * it forwards only to a BaseActivity host.
     */
    open fun showErrorDialog(
        titleError: String,
        message: String?,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showErrorDialog(titleError, message, positive, negative)
        }
    }

    override fun showConfirmDialog(
        titleRes: Int,
        messageRes: Int,
        positive: DialogInterface.OnClickListener?,
        negative: DialogInterface.OnClickListener?
    ) {
        val activity = activity
        if (activity is BaseActivity) {
            activity.showConfirmDialog(titleRes, messageRes, positive, negative)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
