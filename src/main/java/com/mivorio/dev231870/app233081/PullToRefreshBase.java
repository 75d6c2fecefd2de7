package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase extends LinearLayout
{
	/** Told once when the user lets go of a pull past the header. */
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	OnRefreshListener onRefreshListener;

	public PullToRefreshBase(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public final void setOnRefreshListener(final OnRefreshListener listener)
	{
		onRefreshListener = listener;
	}

	/** The host says the refresh has ended: the header scrolls back. */
	public final void onRefreshComplete()
	{
	}

	protected final void setHeaderScroll(final int y)
	{
		scrollTo(0, y);
	}
}
