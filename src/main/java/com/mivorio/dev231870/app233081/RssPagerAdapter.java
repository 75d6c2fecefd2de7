/*
 * Builds one content fragment per cursor row for a pager. It reads the title, link, image URL and
 * publication date from the current row and turns the date into a relative string. It then passes
 * these, with the activity's content options, to RSSContentFragment.newInstance.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssPagerAdapter extends CursorPagerAdapter
{
	final RSSClassicContentActivity activity;
   public RssPagerAdapter(RSSClassicContentActivity activity,Context context, FragmentManager fm, Cursor cursor)
    {
        super(context, fm, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment newFragment(Cursor cursor)
    {
        // Indexes are looked up on every call, so a missing column throws IllegalArgumentException
        // here.
        int titleColIdx = cursor.getColumnIndexOrThrow("title");
        int linkColIdx = cursor.getColumnIndexOrThrow("link");
        String title = cursor.getString(titleColIdx);
        String link = cursor.getString(linkColIdx);
        String resPubDate;
        String imageUrl = RSSClassicContentActivity.getImageUrl(cursor);
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // A null, empty or unparseable date becomes an empty string, never null.
        if (pubDate != null && !pubDate.equals(""))
        {
            Date date = DateFormatUtils.parseDate(pubDate);
            Date now = new Date();
            if (date != null)
                resPubDate = DateFormatUtils.formatRelativeDate(date, now);
            else
                resPubDate = "";
        } else
        {
            resPubDate = "";
        }
        return RSSContentFragment.newInstance(title, link, imageUrl, resPubDate, this.activity.contentOptions);
    }
}
