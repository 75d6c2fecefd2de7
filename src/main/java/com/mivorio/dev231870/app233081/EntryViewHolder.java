/*
 * Caches a list row's looked-up child views and the entry id bound to that row; any view the
 * layout lacks stays null.
 */
package com.mivorio.dev231870.app233081;

import android.widget.ImageView;
import android.widget.TextView;

public final class EntryViewHolder
{
    TextView titleView;
    TextView summaryView;
    TextView dateView;
    ImageView thumbnailView;
    int entryId;


    protected EntryViewHolder()
    {
        titleView = null;
        summaryView = null;
        dateView = null;
        thumbnailView = null;
        entryId = 0;
    }
}
