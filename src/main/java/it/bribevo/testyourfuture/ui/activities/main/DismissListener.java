/*
 * A shared, stateless click listener that only dismisses the dialog it was clicked in, reused
 * through INSTANCE.
 */
package it.bribevo.testyourfuture.ui.activities.main;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
