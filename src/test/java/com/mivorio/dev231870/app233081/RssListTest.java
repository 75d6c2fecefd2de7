/*
 * Robolectric tests of the entry list RSSClassicActivity, of the storage behind it (the entries
 * provider and RssFeedDbHelper) and of DateFormatUtils.parseDate. Tests insert a channel through
 * ChannelsContract.channelsUri and entries through EntriesContract.entriesUri, build the list,
 * then call settle so the list's query and thumbnail decoding finish before rows are read. They
 * cover row order and contents, hidden summaries and unreadable dates, and the scroll position
 * kept when rows arrive above it. They also cover how ItemAction routes a tap, trimming a channel,
 * and upgrading a version 1 database.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RssListTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * The new channel's id is the last path segment of the uri the insert returns.
     */
    private long insertChannel() {
        final ContentValues channel = new ContentValues();
        channel.put("title", "News");
        channel.put("link", "http://news.example/");
        return Long.parseLong(resolver.insert(ChannelsContract.channelsUri, channel).getLastPathSegment());
    }

    /**
     * Writes a 4x4 PNG to the cache dir, closing the stream before the list reads it; the width of
     * 4 is what the thumbnail check expects.
     */
    private File thumbnail(final String name) throws Exception {
        final File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The link is the base plus the title with spaces turned into hyphens, so "Bad date" gives a
     * link ending in "Bad-date". With a file, thumb holds a remote url while _data holds the local
     * path. The list test expects the 4-pixel bitmap from that file, and the trim test expects the
     * file to be deleted with its row.
     */
    private Uri insertEntry(final long channel, final String title, final String summary, final String pubdate, final File data) {
        final ContentValues entry = new ContentValues();
        entry.put("channel_id", channel);
        entry.put("title", title);
        entry.put("summary", summary);
        entry.put("link", "http://news.example/" + title.replace(' ', '-'));
        entry.put("pubdate", pubdate);
        if (data != null) {
            entry.put("thumb", "http://news.example/thumb.png");
            entry.put("_data", data.getPath());
        }
        return resolver.insert(EntriesContract.entriesUri, entry);
    }

    /**
     * Runs ten rounds of a 20 ms sleep plus 20 ms of main looper time, about 200 ms in all. This
     * lets background loads post their results and lets delayed UI work run.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The two pubdates use the ISO 8601 and RFC 822 forms, yet the rows must still list newest
     * first, each with title, summary, a formatted date and a thumbnail.
     */
    @Test
    public void showsStoredEntriesNewestFirstWithThumbnails() throws Exception {
        final long channel = insertChannel();
        insertEntry(channel, "Older", "Older news", "2026-01-01T10:00:00Z", thumbnail("older"));
        insertEntry(channel, "Newer", "Newer news", "Tue, 02 Jun 2026 10:00:00 GMT", thumbnail("newer"));
        final RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        final ListView list = activity.getListView();
        settle();
        assertEquals(2, list.getChildCount());
        assertEquals("Newer", text(list.getChildAt(0), R.id.entry_title));
        assertEquals("Older", text(list.getChildAt(1), R.id.entry_title));
        assertEquals("Newer news", text(list.getChildAt(0), R.id.entry_description));
        assertFalse(text(list.getChildAt(0), R.id.entry_date).isEmpty());
        final ImageView thumb = list.getChildAt(0).findViewById(R.id.thumbnail);
        // The thumbnail may still be empty after the first settle, so up to 50 more rounds are
        // allowed until the drawable holds a bitmap.
        for (int i = 0; i < 50 && ((BitmapDrawable) thumb.getDrawable()).getBitmap() == null; i++) settle();
        assertEquals(4, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
    }

    /**
     * The rows come as Same, Empty, then Bad date. A summary equal to the title, or an empty one,
     * is hidden. A pubdate that parseDate cannot read shows an empty date while its summary stays.
     */
    @Test
    public void hidesSameOrEmptySummariesAndClearsUnreadableDates() throws Exception {
        final long channel = insertChannel();
        insertEntry(channel, "Same", "Same", "2026-03-01T10:00:00Z", null);
        insertEntry(channel, "Empty", "", "2026-02-01T10:00:00Z", null);
        insertEntry(channel, "Bad date", "Text", "2026-01-01 noon", null);
        final ListView list = Robolectric.buildActivity(RSSClassicActivity.class).setup().get().getListView();
        settle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.entry_description).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.entry_description).getVisibility());
        assertEquals("", text(list.getChildAt(2), R.id.entry_date));
        assertEquals("Text", text(list.getChildAt(2), R.id.entry_description));
    }

    @Test
    public void keepsTheTopEntryInPlaceWhenNewerEntriesArrive() throws Exception {
        final long channel = insertChannel();
        // As after a user's own scroll.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // i runs from 10 to 39, giving 30 entries; the day is i/2 and the hour i%2*10. So i=10
        // gives day 05 at hour 00 and i=11 day 05 at hour 10, each pubdate later than the last,
        // which makes Entry 39 the newest.
        for (int i = 10; i < 40; i++) insertEntry(channel, "Entry " + i, "", String.format("2026-01-%02dT%02d:00:00Z", i / 2, i % 2 * 10), null);
        final ListView list = Robolectric.buildActivity(RSSClassicActivity.class).setup().get().getListView();
        settle();
        // Scrolling by ten row heights puts the top row well past position 0.
        list.scrollListBy(list.getChildAt(0).getHeight() * 10);
        settle();
        final int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        final String top = text(list.getChildAt(0), R.id.entry_title);
        // An entry newer than all the others lands at position 0. The list must then shift its
        // first visible position by exactly one so the same row stays on top.
        insertEntry(channel, "Newest", "", "2026-02-01T10:00:00Z", null);
        settle();
        assertEquals(first + 1, list.getFirstVisiblePosition());
        assertEquals(top, text(list.getChildAt(0), R.id.entry_title));
    }

    @Test
    public void aTapFollowsTheListsItemAction() throws Exception {
        final Uri entry = insertEntry(insertChannel(), "Tapped", "", "2026-01-01T10:00:00Z", null);
        final RSSClassicActivity activity = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        final ListView list = activity.getListView();
        settle();
        final long id = Long.parseLong(entry.getLastPathSegment());

        // With the default action, the tap opens RSSClassicContentActivity with the row id and
        // options 0; each getNextStartedActivity call takes one intent off the queue.
        list.performItemClick(list.getChildAt(0), 0, id);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, -1));
        assertEquals(0, started.getIntExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, -1));

        // OPEN_LINK_IN_APP opens the same activity, but with CONTENT_LINK_ONLY.
        activity.itemAction = ItemAction.OPEN_LINK_IN_APP;
        list.performItemClick(list.getChildAt(0), 0, id);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.CONTENT_LINK_ONLY, started.getIntExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, -1));

        // OPEN_LINK_IN_BROWSER starts ACTION_VIEW on the entry's own link.
        activity.itemAction = ItemAction.OPEN_LINK_IN_BROWSER;
        list.performItemClick(list.getChildAt(0), 0, id);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://news.example/Tapped", started.getDataString());
    }

    @Test
    public void readsRssAndAtomDatesOnly() {
        // RFC 822 dates are read with a numeric zone, and also without the weekday or the seconds.
        assertNotNull(DateFormatUtils.parseDate("Tue, 02 Jun 2026 10:00:00 +0200"));
        assertNotNull(DateFormatUtils.parseDate("2 Jun 2026 10:00 GMT"));
        // ISO 8601 with Z and ISO 8601 with milliseconds and an offset give equal results for one
        // instant: 08:00Z and 10:00+02:00 are the same moment.
        assertEquals(DateFormatUtils.parseDate("2026-06-02T08:00:00Z"), DateFormatUtils.parseDate("2026-06-02T10:00:00.000+02:00"));
        // Text left over after a readable date, or words with no date at all, give null.
        assertNull(DateFormatUtils.parseDate("2026-06-02 trailing"));
        assertNull(DateFormatUtils.parseDate("yesterday"));
    }

    @Test
    public void trimsAChannelOver200EntriesToItsNewest100AndDeletesTheirFiles() throws Exception {
        // One old entry with a thumbnail file plus 200 newer ones makes 201 rows, one more than
        // 200. Afterwards only the newest 100, E100 to E199, must remain, and the old entry's file
        // must be gone.
        final long channel = insertChannel();
        final File oldest = thumbnail("oldest");
        insertEntry(channel, "Oldest", "", "2025-01-01T00:00:00Z", oldest);
        // E i gets minute i/60 and second i%60, so E100 is at 00:01:40. The E rows therefore sort
        // by i, and all of them come after Oldest.
        for (int i = 0; i < 200; i++) insertEntry(channel, "E" + i, "", String.format("2026-01-01T00:%02d:%02dZ", i / 60, i % 60), null);
        new RssFeedDbHelper(context).close();
        try (Cursor left = resolver.query(EntriesContract.entriesListUri, null, null, null, null)) {
            assertEquals(100, left.getCount());
            left.moveToLast();
            // The list uri returns rows newest first, so the last row is the oldest one kept,
            // E100.
            assertEquals("E100", left.getString(left.getColumnIndexOrThrow("title")));
        }
        assertFalse(oldest.exists());
    }

    @Test
    public void upgradesFromVersion1KeepingTheRows() {
        final File path = context.getDatabasePath("rssfeed.db");
        path.getParentFile().mkdirs();
        final SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        // A version 1 schema is built by hand under the helper's file name, with one row and
        // user_version 1, so opening the file through RssFeedDbHelper runs its upgrade.
        old.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        old.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,_data TEXT);");
        old.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'Kept')");
        old.setVersion(1);
        old.close();
        final RssFeedDbHelper helper = new RssFeedDbHelper(context);
        // rawQuery fails on a column the table lacks. Selecting media_link, guid and last_update
        // therefore proves the upgrade added those columns, and reading Kept proves the row
        // survived.
        try (Cursor kept = helper.getReadableDatabase().rawQuery("SELECT title, media_link, guid, last_update FROM rssfeed_entry", null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Kept", kept.getString(0));
        }
        helper.close();
    }
}
