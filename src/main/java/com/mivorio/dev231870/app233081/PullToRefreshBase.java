/*
 * A vertical LinearLayout whose first child is a TextView header. onInterceptTouchEvent records
 * where a gesture starts and takes over once a downward move passes the touch slop. onTouchEvent
 * then scrolls by half the finger's travel and switches the header text. While the refreshing flag
 * is set, every touch is refused, and only onRefreshComplete clears it. Scrolls are animated by a
 * SmoothScrollRunnable posted on the handler.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A header above the content, hidden by a negative top padding. A pull down from the content's
 * top scrolls the header in; letting go past its height refreshes.
 */
public abstract class PullToRefreshBase extends LinearLayout
{
	/** Told once when the user lets go of a pull past the header. */
	public interface OnRefreshListener
	{
		void onRefresh();
	}

	OnRefreshListener onRefreshListener;
	final TextView header;
	final int headerHeight;
	final int touchSlop;
	final Handler handler = new Handler();
	SmoothScrollRunnable scroller;
	boolean refreshing;
	float initialY;

	public PullToRefreshBase(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setText(R.string.pull_to_refresh);
		// measure(0, 0) is UNSPECIFIED in both directions, so the height is the text's natural
		// height plus the two 20-pixel paddings, taken before any layout.
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		addView(header, LayoutParams.MATCH_PARENT, headerHeight);
		// A top padding of minus the header's height keeps the header above the visible area until
		// the view scrolls.
		setPadding(0, -headerHeight, 0, 0);
	}

	/** True when the content is scrolled to its top, where a pull may start. */
	abstract boolean isReadyForPull();

	public final void setOnRefreshListener(final OnRefreshListener listener)
	{
		onRefreshListener = listener;
	}

	/** The host says the refresh has ended: the header scrolls back. */
	public final void onRefreshComplete()
	{
		refreshing = false;
		header.setText(R.string.pull_to_refresh);
		smoothScrollTo(0);
	}

	protected final void setHeaderScroll(final int y)
	{
		scrollTo(0, y);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event)
	{
		// Every DOWN, and every event while a pull cannot start, resets initialY, so the distance
		// is measured from the latest such point.
		if (refreshing || !isReadyForPull() || event.getAction() == MotionEvent.ACTION_DOWN)
		{
			initialY = event.getY();
			return false;
		}
		// Only a downward MOVE beyond touchSlop is taken. With a slop of 8 and a start at y 100, a
		// move to 110 is intercepted and a move to 105 is not.
		return event.getAction() == MotionEvent.ACTION_MOVE && event.getY() - initialY > touchSlop;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event)
	{
		if (refreshing)
		{
			return false;
		}
		// This is half the finger's travel, floored at 0. Going from y 100 to 300 gives a pull of
		// 100, and an upward move gives 0.
		final int pull = Math.max(0, (int) (event.getY() - initialY) / 2);
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				return isReadyForPull();
			case MotionEvent.ACTION_MOVE:
				// A negative scroll moves the content down, bringing the header into view by pull
				// pixels.
				setHeaderScroll(-pull);
				header.setText(pull > headerHeight ? R.string.release_to_refresh : R.string.pull_to_refresh);
				return true;
			case MotionEvent.ACTION_UP:
				// With headerHeight 60, a pull of 61 refreshes and a pull of 60 scrolls back.
				if (pull > headerHeight)
				{
					refreshing = true;
					header.setText(R.string.refreshing);
					// Scrolling to exactly the header height keeps the header shown while the
					// refresh runs.
					smoothScrollTo(-headerHeight);
					if (onRefreshListener != null)
					{
						onRefreshListener.onRefresh();
					}
					return true;
				}
				// short of the header: falls through to the return
			case MotionEvent.ACTION_CANCEL:
				smoothScrollTo(0);
				return true;
		}
		return false;
	}

	final void smoothScrollTo(final int y)
	{
		if (scroller != null)
		{
			// The previous animation is stopped so that two runnables don't drive the scroll at
			// once.
			scroller.stop();
		}
		// The animation starts from the current scroll, so a new target set mid-animation
		// continues from where the header is.
		scroller = new SmoothScrollRunnable(this, handler, getScrollY(), y);
		handler.post(scroller);
	}
}
