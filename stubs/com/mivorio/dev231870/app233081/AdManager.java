/*
 * Ad stand-in: the ad service itself is not rebuilt here. No ad is ever available
 * (AdDefaults.isAvailable() is always false), so showAd runs what follows the ad at once.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;

public final class AdManager
{
	public static void prepareAd()
	{
	}

	public static void showAd(final Activity activity, final Runnable afterAd)
	{
		afterAd.run();
	}
}
