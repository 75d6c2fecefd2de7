/*
 * Robolectric tests of the Twitter13722 activity, which loads tweets through twitter4j from local
 * TwitterStandIn servers that answer from a tweets.json file. pointAt sets twitter4j's token url
 * and REST base url as system properties before the activity is built. Every server a test makes
 * is kept so it can be stopped afterwards. The tests poll with waitFor while the main looper is
 * idled, and check the rows, the coloured spans, image loading through ImageCache, the error shown
 * when authorization or search is refused, and pull refresh.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import twitterstandin.TwitterStandIn;

/** The Twitter section against the stand-in of the Twitter API in stubs/twitterstandin. */
@RunWith(RobolectricTestRunner.class)
public class TwitterSectionTest {
    /**
     * DIR is joined to the file name directly, so it has to end with a separator.
     */
    private static final File DATA = new File(TwitterStandIn.DIR + "tweets.json");
    private final List<TwitterStandIn> standIns = new ArrayList<>();

    @After
    public void stop() {
        for (TwitterStandIn standIn : standIns) standIn.stop();
    }

    private TwitterStandIn standIn(File data) throws Exception {
        // Each server answers from the given data file; its url field is the base that pointAt
        // builds the properties from.
        TwitterStandIn standIn = new TwitterStandIn(0, data);
        standIns.add(standIn);
        return standIn;
    }

    /** Points twitter4j's sign-in at one server and its searches at another. */
    private static void pointAt(TwitterStandIn signIn, TwitterStandIn search) {
        // These properties are JVM-wide and stay set after a test ends, so each test calls pointAt
        // before building the activity.
        System.setProperty("twitter4j.oauth2.tokenURL", signIn.url + "oauth2/token");
        System.setProperty("twitter4j.restBaseURL", search.url + "1.1/");
    }

    /** A copy of the data file, with from replaced by to. */
    private static File copyOfData(String from, String to) throws Exception {
        // The copy is deleted at JVM exit, and a test may change it without touching the shared
        // tweets.json; copyOfData("", "") gives an unchanged copy.
        File file = File.createTempFile("tweets", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), Files.readString(DATA.toPath()).replace(from, to));
        return file;
    }

    /**
     * Allows up to 100 rounds of a 50 ms sleep plus 50 ms of looper time, about five seconds,
     * before failing with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Twitter13722 open() {
        return Robolectric.buildActivity(Twitter13722.class).setup().get();
    }

    private static ListView list(Twitter13722 activity) {
        // The rows live in the ListView inside the activity's PullToRefreshListView.
        return ((PullToRefreshListView) activity.findViewById(R.id.tweets)).getRefreshableView();
    }

    /** The list's rows on screen, top first. */
    private static List<View> rows(Twitter13722 activity) {
        // Only children that hold a twitter_name view count, so the other views the
        // pull-to-refresh list adds are skipped.
        ListView list = list(activity);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.twitter_name) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The error must appear in tweets_empty as the twitter_unavailable string, visible, while the
     * adapter stays empty.
     */
    private static void assertUnavailable(Twitter13722 activity) throws Exception {
        TextView empty = activity.findViewById(R.id.tweets_empty);
        waitFor(() -> empty.getText().length() > 0);
        assertEquals(activity.getString(R.string.twitter_unavailable), empty.getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list(activity).getAdapter().getCount());
    }

    @Test
    public void openedFromDashboardListsMatchingTweetsNewestFirst() throws Exception {
        TwitterStandIn api = standIn(DATA);
        pointAt(api, api);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ListView sections = dashboard.findViewById(R.id.sections);
        // Item 1 of the dashboard's sections list opens the tweets section, and its intent is then
        // used to build that activity.
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Twitter13722.class.getName(), opened.getComponent().getClassName());
        Twitter13722 activity = Robolectric.buildActivity(Twitter13722.class, opened).setup().get();

        waitFor(() -> rows(activity).size() == 4);
        List<View> rows = rows(activity);
        // 105, the retweet 104 shown as its original, 103, 101; 102 doesn't hold the query
        String[][] expected = {
            {"Mei Chen", "@mei_dev", "Reading about android tests on a rainy day", "mei.png"},
            {"Lina Park", "@linapark", "Five tips for faster android layouts", "lina.png"},
            {"Omar Reyes", "@omarreyes", "Thanks @linapark for the #android tips: https://t.co/abc1", "omar.png"},
            {"Lina Park", "@linapark", "Trying the new Android build tools today", "lina.png"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], text(rows.get(i), R.id.twitter_name));
            assertEquals(expected[i][1], text(rows.get(i), R.id.twitter_screenname));
            assertEquals(expected[i][2], text(rows.get(i), R.id.twitter_description));
            assertTrue(text(rows.get(i), R.id.twitter_date).length() > 0);
            // The data gives each profile image as {base} plus a file name. The item's imageUrl is
            // expected with the server's url in place of {base}.
            assertEquals(api.url + expected[i][3], ((TweetItem) list(activity).getItemAtPosition(i)).imageUrl);
        }

        // the mention, the hashtag and the url are coloured
        Spanned described = (Spanned) ((TextView) rows.get(2).findViewById(R.id.twitter_description)).getText();
        ForegroundColorSpan[] spans = described.getSpans(0, described.length(), ForegroundColorSpan.class);
        assertEquals(3, spans.length);
        // In the third row, the 9-character mention follows a 7-character word, so it spans 7..16.
        // The hashtag spans 25..33 and the 17-character url 40..57, with every end exclusive.
        int[][] ranges = {{7, 16}, {25, 33}, {40, 57}};
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getResources().getColor(R.color.secondary_color), spans[i].getForegroundColor());
            assertEquals(ranges[i][0], described.getSpanStart(spans[i]));
            assertEquals(ranges[i][1], described.getSpanEnd(spans[i]));
        }

        // each row shows its author's image, downloaded from the stand-in
        waitFor(() -> {
            for (View row : rows(activity)) {
                if (((ImageView) row.findViewById(R.id.thumbnail)).getDrawable() == null) return false;
            }
            return true;
        });
        for (int i = 0; i < 4; i++) {
            // Each image url must now be in ImageCache.
            assertNotNull(ImageCache.getInstance().load(((TweetItem) list(activity).getItemAtPosition(i)).imageUrl, null));
        }
    }

    @Test
    public void refusedAuthorizationShowsTheTweetsCantBeLoaded() throws Exception {
        // The copy changes the consumer secret the server accepts, so the token request is
        // refused. The activity then shows the error and the session stays unauthorized.
        TwitterStandIn api = standIn(copyOfData("dashboard-consumer-secret", "another-secret"));
        pointAt(api, api);
        Twitter13722 activity = open();
        assertUnavailable(activity);
        assertFalse(activity.twitterSession.isAuthorized());
    }

    @Test
    public void refusedSearchReachesTheErrorAndShowsNoTweets() throws Exception {
        // The token comes from one server, the search goes to another that never issued it.
        pointAt(standIn(DATA), standIn(DATA));
        Twitter13722 activity = open();
        assertUnavailable(activity);
        // The token came from the first server, so the session counts as authorized even though
        // the search failed; the empty tasks show that no background task is left over.
        assertTrue(activity.twitterSession.isAuthorized());
        assertTrue(activity.tasks.isEmpty());
    }

    @Test
    public void refreshPutsANewerTweetOnTop() throws Exception {
        // The copy is unchanged, so editing it below leaves tweets.json as it is.
        File data = copyOfData("", "");
        TwitterStandIn api = standIn(data);
        pointAt(api, api);
        Twitter13722 activity = open();
        waitFor(() -> rows(activity).size() == 4);

        // Puts a status with id 106 and a later created_at at the front of the statuses array, so
        // the next search answered from this file holds five tweets.
        Files.writeString(data.toPath(), Files.readString(data.toPath()).replace("\"statuses\": [",
                "\"statuses\": [{\"id\": 106, \"created_at\": \"Tue Jun 03 09:00:00 +0000 2025\","
                + " \"text\": \"Android news just in\", \"user\": {\"id\": 12, \"name\": \"Omar Reyes\","
                + " \"screen_name\": \"omarreyes\", \"profile_image_url\": \"{base}omar.png\"}},"));
        PullToRefreshListView pull = activity.findViewById(R.id.tweets);
        // Calls the list's refresh listener just as a pull would.
        pull.onRefreshListener.onRefresh();

        // Waits for both the adapter count and the laid-out rows to reach 5, since rows exist only
        // after layout.
        waitFor(() -> list(activity).getAdapter().getCount() == 5 && rows(activity).size() == 5);
        assertEquals("Android news just in", text(rows(activity).get(0), R.id.twitter_description));
        assertEquals("Reading about android tests on a rainy day", text(rows(activity).get(1), R.id.twitter_description));
        assertTrue(activity.tasks.isEmpty());
    }
}
