/*
 * The base view contract every screen view extends. It provides a show and hide pair for loading,
 * plus three dialogs, each taking int title and message values (a String message for
 * showErrorMessageDialog) and ok and cancel listeners.
 */
package it.bribevo.testyourfuture.ui.mvp;

import android.content.DialogInterface;

public interface MvpView {
    void showLoading();

    void hideLoading();

    void showErrorMessageDialog(int title, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    void showErrorDialog(int title, int message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);

    void showConfirmDialog(int title, int message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener);
}
