/*
 * Animation listener that hides a SlidingPanel by setting it GONE when the animation ends; the
 * start and repeat callbacks are ignored.
 */
package com.mivorio.dev231870.app233081;

import android.view.View;
import android.view.animation.Animation;

final class PanelAnimationListener implements Animation.AnimationListener {

    /**
     * Held strongly, so the panel stays reachable for as long as the animation keeps this
     * listener.
     */
    final SlidingPanel panel;
    PanelAnimationListener(SlidingPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
