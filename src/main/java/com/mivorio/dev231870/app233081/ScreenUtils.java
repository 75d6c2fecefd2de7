/*
 * Decides whether a context's display counts as small by reading its height in pixels.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    public static boolean isSmallScreen(final Context context) {
        DisplayMetrics metrics = null;

        // A null context leaves metrics null, so the method returns false.
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                metrics = new DisplayMetrics();
                // An Activity reads its metrics from its window manager's default display rather
                // than from its resources.
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                Resources res = context.getResources();
                // If the resources are null this blank object is kept, and its height of 0 is at
                // most 500, so the screen counts as small.
                metrics = new DisplayMetrics();
                if (res != null) {
                    metrics = res.getDisplayMetrics();
                }
            }
        }

        boolean isSmallScreen = false;

        if (context != null && metrics != null) {
            // A screen of 500 pixels or less in height counts as small
            isSmallScreen = metrics.heightPixels <= 500;
        }

        return isSmallScreen;
    }

}
