/*
 * Robolectric tests of PullToRefreshListView, with 40 rows in a 320×400 window. pull() sends a
 * down event, five moves and an up, and returns the header text seen just before release. idle()
 * lets the smooth scroll finish in real time. The tests check that a pull past the threshold
 * refreshes exactly once and that completing the refresh scrolls back. They check that a short
 * pull, or a pull with the list scrolled away from its top, does nothing. They check that an empty
 * view replaces the list and can still be pulled.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private Activity activity;
    private PullToRefreshListView view;
    private int refreshes;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshListView(activity, null);
        String[] items = new String[40];
        Arrays.fill(items, "tweet");
        view.getRefreshableView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        view.setOnRefreshListener(() -> refreshes++);
        // The fixed 320 px width is what the empty-view test later expects the empty view to fill.
        activity.setContentView(view, new ViewGroup.LayoutParams(320, 400));
        idle();
    }

    /** SmoothScrollRunnable reads the real clock: its first run starts it, the next after 190 ms ends. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // 250 ms is more than the scroll's 190 ms, so the next looper pass finds the scroll
        // finished.
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Presses, drags down by dy and returns the header's text before letting go. */
    private String pull(int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 5; i++) {
            // Each move adds a fifth of dy, 16 ms apart: for dy = 100 the y values are 70, 90,
            // 110, 130 and 150.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 16, MotionEvent.ACTION_MOVE, 100, 50 + dy * i / 5, 0));
        }
        // Read before release, because the up event changes the header's text to the refreshing
        // state.
        String text = view.header.getText().toString();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 50 + dy, 0));
        return text;
    }

    @Test
    public void pullPastHeaderRefreshesOnceAndCompletingScrollsBack() throws InterruptedException {
        int height = view.header.getHeight();
        // A bottom of 0 means the header sits above the list and is hidden until a pull.
        assertEquals(0, view.header.getBottom());
        // A pull of twice the header height plus 60 px passes the release threshold.
        assertEquals("Release to refresh", pull(2 * height + 60));
        assertEquals(1, refreshes);
        assertEquals("Refreshing…", view.header.getText().toString());
        idle();
        // While refreshing, the view stays scrolled up by the header's height so the header
        // remains in view.
        assertEquals(-height, view.getScrollY());
        view.onRefreshComplete();
        idle();
        assertEquals(0, view.getScrollY());
        assertEquals(1, refreshes);
    }

    @Test
    public void shortPullOrPullBelowTopRefreshesNothing() throws InterruptedException {
        // A pull of exactly the header height stays short of the threshold and does not refresh.
        assertEquals("Pull to refresh", pull(view.header.getHeight()));
        idle();
        assertEquals(0, view.getScrollY());
        // With row 10 selected the list is no longer at its top, so even a 400 px pull is not a
        // refresh.
        view.getRefreshableView().setSelection(10);
        idle();
        pull(400);
        idle();
        assertEquals(0, view.getScrollY());
        assertEquals(0, refreshes);
    }

    @Test
    public void emptyViewTakesTheListsPlaceAndStillPulls() throws InterruptedException {
        TextView empty = new TextView(activity);
        // The empty view first gets another parent; the parent assert shows that setEmptyView
        // moves it into the pull view.
        new FrameLayout(activity).addView(empty);
        view.setEmptyView(empty);
        view.getRefreshableView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[0]));
        idle();
        assertEquals(view, empty.getParent());
        assertEquals(View.GONE, view.getRefreshableView().getVisibility());
        // The empty view takes the list's place at the full window width.
        assertEquals(320, empty.getWidth());
        pull(400);
        assertEquals(1, refreshes);
    }
}
