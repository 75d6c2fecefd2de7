package com.mivorio.dev231870.app233081;

import android.database.Cursor;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public final class RSSClassicContentActivity extends SherlockFragmentActivity
{
    /** Entry id to open at, and the content options, as intent extras. */
    static final String EXTRA_ENTRY_ID = "entry_id";
    static final String EXTRA_CONTENT_OPTIONS = "content_options";
    /** A content option: the page shows the link alone, without title, date and image. */
    static final int CONTENT_LINK_ONLY = 1;

    int contentOptions;

    static String getImageUrl(final Cursor cursor)
    {
        return null;
    }
}
