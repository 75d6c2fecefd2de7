/*
 * Animation listener that sets a view to GONE once the animation ends, while holding that view
 * only weakly.
 */
package com.mivorio.dev231870.app233081;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationViewListener implements Animation.AnimationListener
{
    /**
     * A weak reference lets the view be collected while the animation is still pending;
     * onAnimationEnd then does nothing.
     */
    final WeakReference<View> viewRef;
    final int visibility;

    public AnimationViewListener(View view)
    {
        super();
        viewRef = new WeakReference<View>(view);
        // Fixed to GONE, so the view is removed from layout, not merely made invisible.
        visibility = View.GONE;
    }

	@Override
	public final void onAnimationEnd(Animation animation)
	{
        View view = viewRef.get();
        if (view != null) view.setVisibility(visibility);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
