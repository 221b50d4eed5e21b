/*
 * Click handler that setUp installs as the toolbar navigation listener, holding the DrawerLayout
 * it acts on.
 */
package it.bribevo.testyourfuture.ui.navigationdrawer;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

// Opens or closes the start drawer when the toolbar navigation icon is clicked
final class NavigationDrawerFragmentDrawerListener implements View.OnClickListener {
    final DrawerLayout drawerLayout;

    NavigationDrawerFragmentDrawerListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public final void onClick(View view) {

        // isDrawerVisible is also true while the drawer is only partly shown, so a tap during a
        // slide closes it.
        if (this.drawerLayout.isDrawerVisible(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.START);
        } else {
            this.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
