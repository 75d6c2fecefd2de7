package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout
{
	public PullToRefreshBase(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	protected final void setHeaderScroll(final int y)
	{
		scrollTo(0, y);
	}
}
