// Stand-in for Fabric (crash reporting is not rebuilt): starting kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * Returns void, unlike Fabric's with, which returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
    }
}
