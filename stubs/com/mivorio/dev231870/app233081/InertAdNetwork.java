/*
 * Ad stand-in: the base of the inert networks, like DrawerAdNetwork. It is never enabled, so
 * AdBanner.show adds nothing.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

abstract class InertAdNetwork extends AdBanner
{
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
