/*
 * Ad stand-in: a banner network that shows a plain placeholder bar with the word "Ad" through
 * AdBanner.show; no ad service is reached.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

public final class BannerAdNetwork extends AdBanner
{
	@Override
	protected final boolean isEnabled()
	{
		return true;
	}
	/** The placeholder layout already holds all it shows. */
	@Override
	protected final boolean fillView(Activity activity, View container)
	{
		return true;
	}
	@Override
	protected final int getLayoutId()
	{
		return R.layout.ad_banner;
	}
}
