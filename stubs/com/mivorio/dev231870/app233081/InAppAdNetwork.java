/*
 * Ad stand-in: an inert network, like DrawerAdNetwork. It is never enabled, so AdBanner.show adds
 * nothing.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

public final class InAppAdNetwork extends AdBanner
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
