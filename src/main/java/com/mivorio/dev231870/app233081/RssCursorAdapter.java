/*
 * Binds rows of an entries cursor to list item views. newView inflates a layout and caches its
 * child views in an EntryViewHolder tag, and bindView fills in the title, summary, relative date
 * and, when enabled, a thumbnail. Thumbnails come from a static soft-reference cache that all
 * instances share, keyed by the entry's content URI. On a miss, bindView starts a
 * ThumbnailLoadTask and tags the ImageView with it, and the task stores its result through
 * cacheBitmap. onContentChanged keeps the top entry in view when the cursor is requeried. Column
 * indexes are resolved once, so the cursor must carry all eight named columns.
 */
package com.mivorio.dev231870.app233081;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssCursorAdapter extends CursorAdapter
{

    /**
     * Resolves all eight column indexes up front, so getColumnIndexOrThrow throws
     * IllegalArgumentException if the cursor lacks any of them. Passing true to the superclass
     * turns on auto-requery, which is what calls onContentChanged. Thumbnails stay off in this
     * form.
     */
    public RssCursorAdapter(Context context, Cursor cursor, ListView listview, int layoutid)
    {
        super(context, cursor, true);
        preferMediaLink = false;
        thumbnailEnabled = false;
        thumbWidth = 0;
        thumbHeight = 0;
        gravity = Gravity.CENTER;
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutResId = layoutid;
        // The cached indexes are reused for every later row, so any cursor this adapter binds must
        // keep the same column order.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        // onContentChanged uses the list to read and restore the scroll position; a null list
        // turns that step off.
        listView = listview;
        hasHeader = false;
        hideDate = false;
    }

    /**
     * Same setup as the first constructor, but it also turns on thumbnails in the R.id.thumbnail
     * view. The byte parameter is never read and serves only to tell the two signatures apart.
     */
    public RssCursorAdapter(Context context, Cursor cursor, ListView listview, int layoutid, byte byte0)
    {
        super(context, cursor, true);
        preferMediaLink = false;
        thumbnailEnabled = false;
        thumbWidth = 0;
        thumbHeight = 0;
        gravity = Gravity.CENTER;
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutResId = layoutid;
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        thumbnailEnabled = true;
        listView = listview;
        hasHeader = false;
        hideDate = false;
    }

    /**
     * Stores a decoded thumbnail under its entry URI string as a soft reference, so the collector
     * may reclaim it under memory pressure. Null bitmaps are skipped, and an existing key is
     * replaced.
     */
    static void cacheBitmap(String s, Bitmap bitmap)
    {
        if (bitmap != null)
            bitmapCache.put(s, new SoftReference<Bitmap>(bitmap));
    }

    public final void bindView(View view, Context context1, Cursor cursor)
    {
        // Without a holder made by newView there are no cached views to fill.
        if (view == null || cursor == null)
            return;
        EntryViewHolder viewholder = (EntryViewHolder)view.getTag();
        if (viewholder == null)
            return;
        // Stored on the holder so that onContentChanged can later tell which entry this row shows.
        viewholder.entryId = cursor.getInt(idColumn);
        if (thumbnailEnabled && viewholder.thumbnailView != null)
        {
            ImageView imageview = viewholder.thumbnailView;
            if (imageview != null && cursor != null)
            {
                // Clearing the tag detaches any load task started for this view's previous row, so
                // that task's onPostExecute sees a different tag and leaves the image alone.
                imageview.setTag(null);
                try
                {
                    // The entry URI is both the cache key and the source the load task reads; for
                    // example, id 42 gives the entries URI followed by /42.
                    Uri uri = ContentUris.withAppendedId(EntriesContract.entriesUri, cursor.getInt(idColumn));
                    if (uri != null)
                    {
                        String key = uri.toString();
                        SoftReference<Bitmap> softreference = bitmapCache.get(key);
                        Bitmap bitmap = null;
                        if (softreference != null)
                        {
                            bitmap = softreference.get();
                            if (bitmap == null)
                            {
                                // A soft reference whose bitmap was collected is removed, so the
                                // map does not keep dead keys.
                                bitmapCache.remove(key);
                            }
                        }
                        if (bitmap != null)
                        {
                            imageview.setImageBitmap(bitmap);
                            imageview.setTag(null);
                        } else
                        {
                            String thumbUrl = null;
                            // With preferMediaLink, the media link is tried first, and the thumb
                            // column is the fallback when the link is null or empty. The URL only
                            // decides whether a load is started; the task reads the entry URI, not
                            // this string.
                            if (preferMediaLink)
                                thumbUrl = cursor.getString(mediaLinkColumn);
                            if (thumbUrl == null || thumbUrl.equals(""))
                                thumbUrl = cursor.getString(thumbColumn);
                            if (thumbUrl != null && !thumbUrl.equals(""))
                            {
                                // Clearing the bitmap stops a recycled row from showing another
                                // entry's thumbnail while loading. Tagging the view with the task
                                // lets the result apply only if the view still wants it.
                                imageview.setImageBitmap(null);
                                ThumbnailLoadTask thumbnailloadtask = new ThumbnailLoadTask(this,imageview);
                                imageview.setTag(thumbnailloadtask);
                                thumbnailloadtask.execute(uri);
                            } else
                            {
                                // With no thumbnail source at all, the row shows the default feed
                                // icon.
                                imageview.setImageResource(R.drawable.rss_feed_default);
                            }
                        }
                    }
                }
                catch (Exception exception)
                {
                }
            }
        }
        if (viewholder.titleView != null)
        {
            String title = cursor.getString(titleColumn);
            if (title != null)
            {
                // Titles may contain HTML; imageGetter answers each embedded image with the
                // transparent placeholder, so no image is fetched.
                viewholder.titleView.setText(Html.fromHtml(title, imageGetter, null));
            } else
            {
                viewholder.titleView.setText("");
            }
        }
        if (viewholder.summaryView != null)
        {
            String summary = cursor.getString(summaryColumn);
            if (summary != null)
            {
                // The summary is hidden when it is empty or identical to the title. It is shown
                // again otherwise.
                if (summary.equals(cursor.getString(titleColumn)) || summary.equals(""))
                {
                    viewholder.summaryView.setVisibility(View.GONE);
                } else
                {
                    // Only leading whitespace is stripped; for example, "\n  Hello" shows as
                    // "Hello". The equality test above compares the untrimmed text.
                    viewholder.summaryView.setText(summary.replaceAll("^\\s+", ""));
                    if (viewholder.summaryView.getVisibility() != View.VISIBLE)
                        viewholder.summaryView.setVisibility(View.VISIBLE);
                }
            } else
            {
                viewholder.summaryView.setVisibility(View.GONE);
            }
        }
        if (viewholder.dateView != null)
        {
            String pubDate = cursor.getString(pubdateColumn);
            if (pubDate != null && !pubDate.equals(""))
            {
                // If parsing fails the text is cleared, but the visibility is left as it was.
                Date date = DateFormatUtils.parseDate(pubDate);
                Date now = new Date();
                if (date != null)
                {
                    viewholder.dateView.setText(DateFormatUtils.formatRelativeDate(date, now));
                    viewholder.dateView.setVisibility(View.VISIBLE);
                } else
                {
                    viewholder.dateView.setText("");
                }
            } else
            {
                viewholder.dateView.setText("");
            }
        }
    }

    /**
     * Inflates without attaching to the parent, because the list attaches the row itself. It then
     * looks up the child views once and keeps them in the tag for bindView. Ids missing from the
     * layout give null views, which bindView skips.
     */
    public final View newView(final Context context, final Cursor cursor, ViewGroup viewgroup)
    {
        View view = inflater.inflate(layoutResId, viewgroup, false);
        if (view != null)
        {
            EntryViewHolder viewholder = new EntryViewHolder();
            viewholder.titleView = (TextView)view.findViewById(titleViewId);
            viewholder.summaryView = (TextView)view.findViewById(descriptionViewId);
            viewholder.dateView = (TextView)view.findViewById(dateViewId);
            // With hideDate, the date view is hidden and dropped from the holder, so bindView
            // never fills it.
            if (hideDate)
            {
                if (viewholder.dateView != null)
                    viewholder.dateView.setVisibility(View.GONE);
                viewholder.dateView = null;
            }
            if (thumbnailEnabled)
            {
                viewholder.thumbnailView = (ImageView)view.findViewById(thumbnailViewId);
            } else
            {
                viewholder.thumbnailView = null;
            }
            // A custom thumbnail size applies only when both dimensions are nonzero. The selector
            // overlay gets the same size, centered.
            if (thumbWidth != 0 && thumbHeight != 0 && viewholder.thumbnailView != null)
            {
                // These layout params assume the thumbnail's parent is a FrameLayout.
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                viewholder.thumbnailView.setLayoutParams(layoutparams);
                ImageView imageview = (ImageView)view.findViewById(R.id.thumbnail_selector);
                if (imageview != null)
                    imageview.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
            }
            view.setTag(viewholder);
        }
        return view;
    }

    // Keeps the entry that was at the top of the list in view after the cursor changes
    protected final void onContentChanged()
    {
        // topEntryId is the entry id of the top visible row, or -1 if there is none. topPosition is
        // its position without the header.
        int topEntryId = -1;
        int topPosition = 0;
        if (listView != null)
        {
            int firstVisible = listView.getFirstVisiblePosition();
            if (hasHeader)
                firstVisible--;
            topPosition = firstVisible;
            if (firstVisible >= 0)
            {
                // Child 0 is the first visible row, and its holder carries the entry id that
                // bindView stored.
                View view = listView.getChildAt(0);
                if (view != null)
                {
                    EntryViewHolder entryviewholder = (EntryViewHolder)view.getTag();
                    if (entryviewholder != null)
                        topEntryId = entryviewholder.entryId;
                }
            } else
            {
                topEntryId = -1;
            }
        } else
        {
            topEntryId = -1;
        }
        // The superclass requeries the cursor here, which is why the top entry is read before this
        // call and searched for after it.
        super.onContentChanged();
        if (topEntryId != -1 && listView != null)
        {
            Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst())
            {
                // A linear scan for the saved id, counting rows from 0 to match topPosition. If
                // the id is gone, the scroll position is left unchanged.
                int position = 0;
                do
                {
                    if (cursor.getInt(idColumn) == topEntryId)
                    {
                        if (position != topPosition)
                        {
                            // Shifts the selection by the distance the entry moved. For example,
                            // with a header, first visible 6 gives topPosition = 5; if the entry
                            // is now at cursor row 8, the selection is (8 - 5) + 6 = 9.
                            int selection = (position - topPosition) + listView.getFirstVisiblePosition();
                            View firstChild = listView.getChildAt(0);
                            int top = 0;
                            // Reusing the first child's pixel offset keeps a partly scrolled row
                            // at exactly the same place.
                            if (firstChild != null)
                                top = firstChild.getTop();
                            listView.setSelectionFromTop(selection, top);
                        }
                        return;
                    }
                    position++;
                } while (cursor.moveToNext());
            }
        }
    }

    /**
     * Color 0 is fully transparent, and this one drawable serves every HTML image.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(0);
    /**
     * Shared by all adapters and filled by load tasks through cacheBitmap. 15 is only the initial
     * capacity, and soft references let memory pressure evict bitmaps.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
    protected int contentColumn;
    protected int dateViewId;
    protected int descriptionViewId;
    protected int gravity;
    /**
     * Must be true when the list has one header row, so that onContentChanged shifts positions by
     * one.
     */
    protected boolean hasHeader;
    protected boolean hideDate;
    protected int idColumn;
    protected final LayoutInflater inflater;
    protected int layoutResId;
    protected int linkColumn;
    protected ListView listView;
    protected int mediaLinkColumn;
    protected int pubdateColumn;
    protected boolean preferMediaLink;
    protected int summaryColumn;
    protected int thumbColumn;
    protected int thumbHeight;
    protected boolean thumbnailEnabled;
    protected int thumbnailViewId;
    protected int thumbWidth;
    protected int titleColumn;
    protected int titleViewId;
    /**
     * ThumbnailLoadTask uses this context to open entry URIs through the content resolver.
     */
    protected Context context;
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

}
