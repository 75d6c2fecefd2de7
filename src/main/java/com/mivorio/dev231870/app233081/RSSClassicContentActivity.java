/*
 * Opens its own cursor on the entries list, finds the row whose _id matches the extra, and shows
 * the pager at that row. Each page change calls share, which moves the cursor to the page's
 * position and gives the ShareActionProvider a text/plain ACTION_SEND intent. The same cursor also
 * backs RssPagerAdapter, so share repositions a cursor the adapter holds too. The cursor is closed
 * only in onDestroy.
 */
package com.mivorio.dev231870.app233081;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entries in the list's order, one page each, opened at the entry that the intent names. The
 * action bar's share item shares the current page's title and link.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity
{
    /** Entry id to open at, and the content options, as intent extras. */
    static final String EXTRA_ENTRY_ID = "entry_id";
    static final String EXTRA_CONTENT_OPTIONS = "content_options";
    /** A content option: the page shows the link alone, without title, date and image. */
    static final int CONTENT_LINK_ONLY = 1;

    int contentOptions;
    final ShareActionProvider shareProvider = new ShareActionProvider(this);
    private Cursor cursor;

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        contentOptions = getIntent().getIntExtra(EXTRA_CONTENT_OPTIONS, 0);
        cursor = getContentResolver().query(EntriesContract.entriesListUri, null, null, null, null);
        // -1 is the default when the extra is missing. Unless some row has _id -1, none matches
        // and the pager opens at position 0.
        final long entryId = getIntent().getLongExtra(EXTRA_ENTRY_ID, -1);
        final int idColumn = cursor.getColumnIndexOrThrow("_id");
        int position = 0;
        // Scans every row without stopping, so the cursor ends up past the last row. share
        // repositions it later.
        while (cursor.moveToNext())
            if (cursor.getLong(idColumn) == entryId)
                position = cursor.getPosition();
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        pager.setCurrentItem(position);
        // Called directly because the listener is attached after setCurrentItem, so no
        // onPageSelected arrives for the first page.
        share(position);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(final int position)
            {
                share(position);
            }
        });
    }

    /** Hands the share item the title and link of the entry at that position. */
    private void share(final int position)
    {
        cursor.moveToPosition(position);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The title and the link are joined by a newline, giving two lines of text.
        intent.putExtra(Intent.EXTRA_TEXT, cursor.getString(cursor.getColumnIndexOrThrow("title")) + "\n"
                + cursor.getString(cursor.getColumnIndexOrThrow("link")));
        shareProvider.setShareIntent(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        // The provider is the same instance that share() updates, so the intent set in onCreate is
        // already in place when the menu is built.
        menu.add(R.string.share).setActionProvider(shareProvider).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    protected final void onDestroy()
    {
        cursor.close();
        super.onDestroy();
    }

    /** The entry's image: its media_link, else its thumb; null when it has neither. */
    static String getImageUrl(final Cursor cursor)
    {
        // An empty string falls through as well as null, so a media_link of "" uses thumb.
        String url = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
        if (TextUtils.isEmpty(url))
            url = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
        // An empty thumb also maps to null.
        return TextUtils.isEmpty(url) ? null : url;
    }
}
