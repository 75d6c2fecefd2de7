/*
 * Runnable that starts a stored animation on a view later. It holds the view only weakly, so a
 * pending post does not keep the view alive.
 */
package com.mivorio.dev231870.app233081;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {
	private final WeakReference<View> viewRef;
	private final Animation animation;
	
	public DelayedAnimationStarter(final View view, final Animation animation) {
		this.viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}
	
	@Override
	public final void run() {
		final View view = viewRef.get();
		final Animation animation = this.animation;
		if (view != null && animation != null) {
			final int visibility = view.getVisibility();
			// A view that has been collected or set to GONE is skipped, so a hidden banner does
			// not animate.
			if (visibility != View.GONE) {
				view.startAnimation(animation);
			}
		}
	}
}
