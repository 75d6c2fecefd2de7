package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public final class PullToRefreshListView extends PullToRefreshBase
{
	final InternalListView listView;

	public PullToRefreshListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		listView = new InternalListView(this, context, attrs);
		addView(listView);
	}

	/** The list that the pull refreshes. */
	public final ListView getRefreshableView()
	{
		return listView;
	}

	public final void setEmptyView(final View emptyView)
	{
		listView.callSuperSetEmptyView(emptyView);
	}
}
