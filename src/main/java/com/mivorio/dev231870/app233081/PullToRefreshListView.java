package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class PullToRefreshListView extends PullToRefreshBase
{
	final InternalListView listView;

	public PullToRefreshListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		listView = new InternalListView(this, context, attrs);
		addView(listView);
	}

	public final void setEmptyView(final View emptyView)
	{
		listView.callSuperSetEmptyView(emptyView);
	}
}
