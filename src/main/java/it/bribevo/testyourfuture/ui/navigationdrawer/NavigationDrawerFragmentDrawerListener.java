package it.bribevo.testyourfuture.ui.navigationdrawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

// Opens or closes the start drawer when the toolbar navigation icon is clicked
final class NavigationDrawerFragmentDrawerListener implements View.OnClickListener {
    final DrawerLayout drawerLayout;

    /**
     * The layout must not be null, because onClick uses it without a check.
     */
    NavigationDrawerFragmentDrawerListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public final void onClick(View view) {

        if (this.drawerLayout.isDrawerVisible(8388611)) {
            this.drawerLayout.closeDrawer(8388611);
        } else {
            this.drawerLayout.openDrawer(8388611);
        }
    }
}
