/*
 * AdBanner subclass in which each override is inert: show, isEnabled and fillView return false
 * without acting, and getLayoutId returns 0, so the banner container is never touched.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DrawerAdNetwork extends AdBanner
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
