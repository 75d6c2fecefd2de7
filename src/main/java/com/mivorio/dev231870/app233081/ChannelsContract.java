/*
 * Exposes the channels content URI: the provider authority followed by the /channels path.
 */
package com.mivorio.dev231870.app233081;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract
    implements BaseColumns
{
    public static final Uri channelsUri = Uri.parse("content://" + RSSFeedProvider.AUTHORITY + "/channels");
}
