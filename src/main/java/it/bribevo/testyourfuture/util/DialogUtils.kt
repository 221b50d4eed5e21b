/*
 * Static UI helpers: building a Basic auth header, hiding the soft keyboard, showing a view only
 * at the last list position, swapping fragments into a container, and showing styled alert
 * dialogs. The four dialog builders share one pattern. A null activity produces no builder, and
 * each button is added only when its listener is non-null. The variants differ only in button
 * labels and in whether back or outside taps can dismiss them. The fragment helpers replace
 * whatever occupies the placeholder and commit the transaction asynchronously.
 */
package it.bribevo.testyourfuture.util

import android.app.Activity
import android.content.DialogInterface
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import it.bribevo.testyourfuture.R
import okhttp3.Credentials

class DialogUtils {

    /**
     * The companion is named DialogHelper, so callers can write either DialogUtils.showDialog or
     * DialogUtils.DialogHelper.showDialog.
     */
    companion object DialogHelper {
        /**
         * Returns an HTTP Basic Authorization value from OkHttp: "Basic " followed by the Base64
         * of "user:password".
         */
        fun buildBasicAuth(user: String, password: String): String {
            return Credentials.basic(user, password)
        }

        /**
         * Nothing happens when the activity is null or no view has focus, because hiding the
         * keyboard needs the focused view's window token.
         */
        fun hideKeyboard(activity: FragmentActivity?) {
            if (activity == null) return

            val inputMethodManager: InputMethodManager
            val view = activity.currentFocus

            if (view != null) {
                inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        fun updateVisibility(view: View?,position: Int, count: Int){
            // The view is shown only on the last item. With count 5, position 4 gives VISIBLE and
            // positions 0 to 3 give GONE. With count 0, no non-negative position matches.
            view?.visibility = if(position==count-1) View.VISIBLE else View.GONE
        }

        // Fragment handling

        fun showFragment(activity: FragmentActivity?, idPlaceholder: Int, tag: String, fragment: Fragment?, addToStack: Boolean) {
            // Precondition: activity is non-null. A finishing activity gets no transaction.
            if (activity?.isFinishing!!) {
                return
            }

            val t = activity?.supportFragmentManager?.beginTransaction() as FragmentTransaction

            // When addToStack is true, Back undoes the replace. tag names only this back-stack
            // entry, because replace is called without a fragment tag.
            if (addToStack) {
                t.addToBackStack(tag)
            }
            t.replace(idPlaceholder, fragment)
            t.commit()
        }


        fun showFragmentWithAnimation(
            activity: FragmentActivity?,
            idPlaceholder: Int,
            tag: String,
            fragment: Fragment?,
            addToStack: Boolean,
            enterAnimation: Int?,
            exitAnimation: Int?
        ) {
            if (activity!!.isFinishing) {
                return
            }

            val t = activity.supportFragmentManager.beginTransaction()

            // Animations apply only when both ids are given. If only one is passed, the
            // transaction runs without animation.
            if(enterAnimation != null && exitAnimation != null){
                t.setCustomAnimations(enterAnimation, exitAnimation)
            }

            if (addToStack) {
                t.addToBackStack(tag)
            }
            t.replace(idPlaceholder, fragment)
            t.commit()
        }


        fun showDialog(
            activity: FragmentActivity?,
            title: String?,
            message: String?,
            positive: DialogInterface.OnClickListener?,
            negative: DialogInterface.OnClickListener?
        ) {
            // A null activity leaves builder null, so every later safe call is skipped and nothing
            // is shown.
            val builder = activity?.let {
                AlertDialog.Builder(
                    it,
                    R.style.AlertDialogStyle
                ).setTitle(title)
                    .setMessage(message)
            }

            if (positive != null) {
                builder?.setPositiveButton(android.R.string.ok, positive)
            }

            if (negative != null) {
                builder?.setNegativeButton(android.R.string.cancel, negative)
            }

            // With both listeners null, the dialog has no buttons, but it stays cancelable by Back
            // or an outside tap.
            builder?.show()
        }

        fun showWebViewUpdateDialog(
            activity: FragmentActivity?,
            title: String?,
            message: String?,
            positive: DialogInterface.OnClickListener?,
            negative: DialogInterface.OnClickListener?
        ) {
            val builder = activity?.let {
                AlertDialog.Builder(
                    it,
                    R.style.AlertDialogStyle
                ).setTitle(title)
                    .setMessage(message)
            }

            if (positive != null) {
                builder?.setPositiveButton(R.string.dialog_error_wv_update, positive)
            }

            if (negative != null) {
                builder?.setNegativeButton(R.string.dialog_error_wv_cancel, negative)
            }
            // The dialog is non-cancelable, so only a button can close it. With both listeners
            // null, it cannot be dismissed.
            builder?.setCancelable(false)
            builder?.show()
        }

        fun showListRefreshDialog(
            activity: FragmentActivity?,
            title: String?,
            message: String?,
            positive: DialogInterface.OnClickListener?,
            negative: DialogInterface.OnClickListener?
        ) {
            val builder = activity?.let {
                AlertDialog.Builder(
                    it,
                    R.style.AlertDialogStyle
                ).setTitle(title)
                    .setMessage(message)
            }

            if (positive != null) {
                builder?.setPositiveButton(R.string.dialog_error_list_refresh, positive)
            }

            if (negative != null) {
                builder?.setNegativeButton(R.string.dialog_error_list_back, negative)
            }
            // This is non-cancelable as well; BaseActivity.showConfirmDialog uses this variant.
            builder?.setCancelable(false)
            builder?.show()
        }

        fun showExitDialog(
            activity: FragmentActivity?,
            title: String?,
            message: String?,
            positive: DialogInterface.OnClickListener?,
            negative: DialogInterface.OnClickListener?
        ) {
            val builder = activity?.let {
                AlertDialog.Builder(
                    it,
                    R.style.AlertDialogStyle
                ).setTitle(title)
                    .setMessage(message)
            }

            if (positive != null) {
                builder?.setPositiveButton(R.string.dialog_exit_yes, positive)
            }

            if (negative != null) {
                builder?.setNegativeButton(R.string.dialog_exit_no, negative)
            }
            // Like the update and refresh dialogs, this one is non-cancelable and differs only in
            // its button labels.
            builder?.setCancelable(false)
            builder?.show()
        }
    }

}
