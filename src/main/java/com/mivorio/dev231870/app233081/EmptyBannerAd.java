/*
 * Banner that never shows: it is disabled, its layout id is 0, and fillView returns false. show is
 * overridden to return false without touching the container.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyBannerAd  extends AdBanner {

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean fillView(final Activity activity, final View view) {
		return false;
	}
	
	@Override
	public final boolean show(final Activity activity, final ViewGroup container, final SwipeDirection direction) {
		return false;
	}

}
