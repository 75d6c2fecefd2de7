/*
 * Adds an InternalListView below the base's header and tells the base that a pull may start only
 * when the list is at its top. setEmptyView moves the given view into this layout and hands it to
 * the list.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public final class PullToRefreshListView extends PullToRefreshBase
{
	final InternalListView listView;

	public PullToRefreshListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		// The list is added after the header, which the base constructor already placed as the
		// first child.
		listView = new InternalListView(this, context, attrs);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** The list that the pull refreshes. */
	public final ListView getRefreshableView()
	{
		return listView;
	}

	/** Places the empty view in the list's stead; the list shows one of the two. */
	public final void setEmptyView(final View emptyView)
	{
		// A view can have only one parent, so it is detached first. Otherwise addView would throw
		// IllegalStateException.
		if (emptyView.getParent() != null)
		{
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		listView.callSuperSetEmptyView(emptyView);
	}

	@Override
	final boolean isReadyForPull()
	{
		final View first = listView.getChildAt(0);
		// A list with no children counts as ready. Otherwise the first item must be position 0
		// with its top not above the list, so a top of -5 means scrolled and not ready.
		return first == null || listView.getFirstVisiblePosition() == 0 && first.getTop() >= 0;
	}
}
