/*
 * AdBanner subclass whose overrides do nothing: show, isEnabled and fillView return false
 * immediately and getLayoutId returns 0, so no banner content is produced.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class SplashAdNetwork extends AdBanner
{
	@Override
	public final boolean show(Activity activity, 
			ViewGroup bannerContainer, 
			SwipeDirection swipeDirection)
	{
		return false;
	}
	@Override
	protected final boolean isEnabled()
	{
		return false;
	}
	@Override
	protected final boolean fillView(Activity activity, View container)
	{
		return false;
	}
	@Override
	protected final int getLayoutId()
	{
		return 0;
	}
}
