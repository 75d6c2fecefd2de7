/*
 * Implements the AdBanner hooks as a banner that stays disabled and does nothing, so every method
 * reports failure or returns zero.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A blank implementation of the AdBanner class without any ad functionality.
 */
public final class BannerImpl extends AdBanner {

    @Override
    protected boolean fillView(Activity activity, View view) {
        // Always false; the activity and view are ignored.
        return false;
    }

    @Override
    protected boolean isEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Always false, whatever the parent or swipe direction.
     */
    @Override
    public boolean show(Activity activity, ViewGroup parentView, SwipeDirection direction) {
        return false;
    }

}
