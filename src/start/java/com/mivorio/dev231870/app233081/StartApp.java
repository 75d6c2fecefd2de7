/*
 * Runs as a Robolectric test that finds the launcher activity through the package manager and
 * builds it through its lifecycle. It then lets background work run. With -Dtap it clicks the
 * matching row in R.id.sections and builds the activity named by the recorded intent. Finally it
 * prints every visible non-empty text in the window and draws the whole decor view into a PNG.
 */
package com.mivorio.dev231870.app233081;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the manifest's launcher activity under Robolectric, prints the texts its screen shows and
 * saves a picture of it as target/screen.png; with -Dtap=NAME, of the section that a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivorio.dev231870.app233081");
        // The launch intent's component gives the class name; asSubclass throws if that class is
        // not an Activity.
        final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle();
        // -Dtap=NAME taps the section of that name, as a user would, and shows what it opens.
        final String tap = System.getProperty("tap");
        if (tap != null) {
            final ListView sections = activity.findViewById(R.id.sections);
            // Assumes the list rows follow the order of R.array.activity_000_names; a name that is
            // not in the array gives -1.
            final int position = Arrays.asList(activity.getResources().getStringArray(R.array.activity_000_names)).indexOf(tap);
            sections.performItemClick(sections.getChildAt(position), position, position);
            // Robolectric does not run a started activity; it only records the intent, so the test
            // builds the next screen itself from that intent.
            final Intent opened = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
            settle();
        }
        final View screen = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, which is known only after setup and
        // settling.
        final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /** Lets background work (icons, searches, images) finish and deliver. */
    private static void settle() throws InterruptedException {
        // Thirty rounds give 3 s of real time for worker threads and 3 s of looper time for the
        // main-thread work they post.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void printTexts(final View view) {
        // Skips invisible and gone views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
