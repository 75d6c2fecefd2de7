/*
 * Builds two content URIs under the provider authority: one for single entries, which gets ids
 * appended, and one for the entry list.
 */
package com.mivorio.dev231870.app233081;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntriesContract
    implements BaseColumns
{
    public static final Uri entriesUri = Uri.parse("content://" + RSSFeedProvider.AUTHORITY + "/entries");
    public static final Uri entriesListUri = Uri.parse("content://" + RSSFeedProvider.AUTHORITY + "/entrieslist");

}
