/*
 * Robolectric tests of DashboardActivity. They check that the section list shows two named rows
 * whose icons arrive without blocking. A tap on the Twitter row must start Twitter13722 with
 * FLAG_ACTIVITY_CLEAR_TOP. The banner must hide within 20 to 25 seconds of looper time.
 * launchActivityByName must call a matching runIntent and do nothing for an unknown name.
 * ImageLoader must skip an unknown id, cache a miss and serve a hit from its cache.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static DashboardActivity start() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    @Test
    public void listsSectionsWithTheirIcons() throws Exception {
        final DashboardActivity activity = start();
        final ListView list = activity.findViewById(R.id.sections);
        // Icons are delivered after the list is shown, so the test polls up to 20 times 50 ms for
        // the second row's icon before asserting.
        for (int i = 0; i < 20 && ((ImageView) list.getChildAt(1).findViewById(R.id.section_icon)).getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        final String[] names = {"RSS", "Twitter"};
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            final View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.section_name)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.section_icon)).getDrawable());
        }
    }

    @Test
    public void aTapStartsTheSectionsActivity() {
        final DashboardActivity activity = start();
        final ListView list = activity.findViewById(R.id.sections);
        // Position 1 is the Twitter row, the second name in the expected list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Twitter13722.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theBannerSlidesAwayOnASmallScreenAfter20Seconds() {
        final DashboardActivity activity = start();
        final ViewGroup container = activity.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        final View banner = container.getChildAt(0);
        // After 19 s of looper time the banner must still show; the limit lies beyond that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Up to 100 steps of 50 ms, or 5 s more, give the slide animation frames to finish and the
        // banner time to become GONE.
        for (int i = 0; i < 100 && banner.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** A class that isn't an Activity: launchActivityByName calls each of its runIntent methods. */
    public static final class Runner {
        /**
         * Static, so the test can read calls made on an instance that launchActivityByName creates
         * out of sight.
         */
        static final List<Activity> calls = new ArrayList<>();

        public void runIntent(final Activity activity) {
            calls.add(activity);
        }

        /**
         * If this exception left launchActivityByName, the test would fail; the expected single
         * recorded call also shows the Activity overload ran.
         */
        public void runIntent(final Object activity) {
            throw new IllegalStateException("dropped");
        }
    }

    @Test
    public void launchByNameRunsRunIntentOrNothing() {
        final DashboardActivity activity = start();
        // The name is the nested class's binary name inside the app's package.
        ActivityLauncher.launchActivityByName(activity, "DashboardActivityTest$Runner", "runner");
        assertEquals(1, Runner.calls.size());
        assertEquals(activity, Runner.calls.get(0));
        // An unknown name must neither throw nor start an activity.
        ActivityLauncher.launchActivityByName(activity, "NoSuchSection", "none");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Counts what the worker puts into its cache. */
    private static final class CountingCache implements DrawableCache {
        /**
         * The ids that putDrawable was called with, in call order.
         */
        final List<Integer> puts = new ArrayList<>();
        Drawable stored;

        public boolean hasDrawable(final int id) {
            // Any id counts as a hit once anything has been stored; that is enough because only id
            // 0 is ever put.
            return stored != null;
        }

        public Drawable getDrawable(final int id) {
            return stored;
        }

        public void putDrawable(final int id, final Drawable drawable) {
            puts.add(id);
            // Stores a new black drawable instead of the one passed in, so a hit can be recognized
            // by identity.
            stored = new ColorDrawable(0xFF000000);
        }
    }

    @Test
    public void theIconWorkerServesHitsFromItsCacheAndSkipsUnknownIds() throws Exception {
        final DashboardActivity activity = start();
        final CountingCache cache = new CountingCache();
        final ImageLoader loader = new ImageLoader(cache, activity);
        final List<Drawable> delivered = new ArrayList<>();
        final DrawableTarget target = delivered::add;

        // Trace: id 5 is skipped, with no put and no delivery; the first 0 misses, is put and is
        // delivered; the second 0 hits and delivers stored.
        loader.loadDrawable(5, target);
        // Waiting for the worker before the next call ensures the second request for 0 sees the
        // drawable that the first one stored.
        loader.workerThread.join();
        loader.loadDrawable(0, target);
        loader.workerThread.join();
        loader.loadDrawable(0, target);
        loader.workerThread.join();
        // Deliveries are posted to the main looper; idling runs them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(0), cache.puts);
        assertEquals(2, delivered.size());
        assertTrue(delivered.get(1) == cache.stored);
    }
}
