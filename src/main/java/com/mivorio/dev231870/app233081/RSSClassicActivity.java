/*
 * Queries the provider's entries list and shows it through RssCursorAdapter. The click reaction
 * comes from the rss_item_action string, read as an ItemAction constant. ItemActionSwitchMap maps
 * its ordinal to a case: open the content pager, open it link-only, or open the entry's link in
 * another app. The cursor stays open for the activity's life.
 */
package com.mivorio.dev231870.app233081;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The RSS section: the stored entries, newest first. A tap follows the list's item action.
 */
public final class RSSClassicActivity extends ListActivity
{
    /** What a tap does; the rss_item_action setting. */
    ItemAction itemAction;
    private Cursor cursor;

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // valueOf throws IllegalArgumentException unless the resource string matches a constant's
        // name exactly.
        itemAction = ItemAction.valueOf(getString(R.string.rss_item_action));
        // A null sort order leaves the ordering to the provider.
        cursor = getContentResolver().query(EntriesContract.entriesListUri, null, null, null, null);
        setListAdapter(new RssCursorAdapter(this, cursor, getListView(), R.layout.rss_entry_row, (byte) 0));
    }

    @Override
    protected final void onDestroy()
    {
        // ContentResolver.query may return null, for example when no provider answers.
        if (cursor != null)
            cursor.close();
        super.onDestroy();
    }

    @Override
    protected final void onListItemClick(final ListView list, final View view, final int position, final long id)
    {
        // Any case value other than 1 to 3 does nothing.
        switch (ItemActionSwitchMap.cases[itemAction.ordinal()])
        {
            case 1:
                showContent(id, 0);
                break;
            case 2:
                showContent(id, RSSClassicContentActivity.CONTENT_LINK_ONLY);
                break;
            case 3:
                // The adapter item is cast to a Cursor, and the link column is read from its
                // current row.
                final Cursor row = (Cursor) getListAdapter().getItem(position);
                ExternalLinkOpener.openLink(this, row.getString(row.getColumnIndexOrThrow("link")));
                break;
        }
    }

    /** Opens the content screen at the entry, after the ad step. */
    private void showContent(final long entryId, final int contentOptions)
    {
        final Intent intent = new Intent(this, RSSClassicContentActivity.class);
        intent.putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, entryId);
        intent.putExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, contentOptions);
        ActivityLauncher.launchIntent(this, intent);
    }
}
