package com.mivorio.dev231870.app233081;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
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

/**
 * Binds feed entries to list rows and loads thumbnails in the background through a shared
 * soft-reference cache. It keeps the top entry in place when the data changes.
 */
public final class RssCursorAdapter extends CursorAdapter
{

    /**
     * The cursor must have _id, title, summary, link, content, pubdate, thumb and media_link
     * columns, or getColumnIndexOrThrow throws. Thumbnails are off with this constructor.
     */
    public RssCursorAdapter(Context context, Cursor cursor, ListView listview, int layoutid)
    {
        super(context, cursor, true);
        preferMediaLink = false;
        thumbnailEnabled = false;
        thumbWidth = 0;
        thumbHeight = 0;
        gravity = 17;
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
        listView = listview;
        hasHeader = false;
        hideDate = false;
    }

    /**
     * The byte argument only tells the overloads apart. Setup is the same, except thumbnails are
     * enabled and read from R.id.thumbnail.
     */
    public RssCursorAdapter(Context context, Cursor cursor, ListView listview, int layoutid, byte byte0)
    {
        super(context, cursor, true);
        preferMediaLink = false;
        thumbnailEnabled = false;
        thumbWidth = 0;
        thumbHeight = 0;
        gravity = 17;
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
     * Null bitmaps are not cached. Keys are entry URI strings.
     */
    static void cacheBitmap(String s, Bitmap bitmap)
    {
        if (bitmap != null)
            bitmapCache.put(s, new SoftReference(bitmap));
    }

    public final void bindView(View view, Context context1, Cursor cursor)
    {
        // Rows without an EntryViewHolder tag are left untouched.
        if (view == null || cursor == null)
            return;
        EntryViewHolder viewholder = (EntryViewHolder)view.getTag();
        if (viewholder == null)
            return;
        viewholder.entryId = cursor.getInt(idColumn);
        if (thumbnailEnabled && viewholder.thumbnailView != null)
        {
            ImageView imageview;
            imageview = viewholder.thumbnailView;
            if (imageview != null && cursor != null)
            {
                // Clearing the tag detaches any earlier load task, so a late result cannot
                // overwrite this row's image.
                imageview.setTag(null);
                try
                {
                    // Both the cache key and the load URI are the entry URI with the row id
                    // appended, for example entriesUri followed by "/42".
                    Uri uri1 = ContentUris.withAppendedId(EntriesContract.entriesUri, (long)cursor.getInt(idColumn));
                    if (uri1 != null)
                    {
                        String s = uri1.toString();
                        SoftReference softreference = (SoftReference)bitmapCache.get(s);
                        Bitmap bitmap = null;
                        if (softreference != null)
                        {
                            bitmap = (Bitmap)softreference.get();
                            // The bitmap was reclaimed under memory pressure, so the dead entry is
                            // dropped and the image reloads below.
                            if (bitmap == null)
                            {
                                bitmapCache.remove(s);
                                bitmap = null;
                            }
                        }
                        if (bitmap != null)
                        {
                            imageview.setImageBitmap(bitmap);
                            imageview.setTag(null);
                        } else
                        {
                            String s1 = null;
                            // With preferMediaLink, media_link is used first. A null or empty
                            // value falls back to thumb.
                            if (preferMediaLink)
                                s1 = cursor.getString(mediaLinkColumn);
                            if (s1 == null || s1.equals(""))
                                s1 = cursor.getString(thumbColumn);
                            if (s1 != null && !s1.equals(""))
                            {
                                // Blanks the recycled view so that a previous row's image does not
                                // show while loading.
                                imageview.setImageBitmap(null);
                                ThumbnailLoadTask thumbnailloadtask = new ThumbnailLoadTask(this,imageview);
                                // The tag records which task owns this view. ThumbnailLoadTask
                                // sets the image only if the tag still matches.
                                imageview.setTag(thumbnailloadtask);
                                Uri auri[] = new Uri[1];
                                auri[0] = uri1;
                                thumbnailloadtask.execute(auri);
                            } else
                            {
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
            String s2 = cursor.getString(titleColumn);
            if (s2 != null)
            {
                // Inline images in titles render as the shared transparent placeholder.
                android.text.Spanned spanned = Html.fromHtml(s2, imageGetter, null);
                viewholder.titleView.setText(spanned);
            } else
            {
                viewholder.titleView.setText("");
            }
        }
        if (viewholder.summaryView != null)
        {
            String s3 = cursor.getString(summaryColumn);
            if (s3 != null)
            {
                // The summary is hidden (8 is View.GONE) when it is empty or identical to the
                // title. It is shown again (0 is VISIBLE) otherwise.
                if (s3.equals(cursor.getString(titleColumn)) || s3.equals(""))
                {
                    viewholder.summaryView.setVisibility(8);
                } else
                {
                    String as[] = new String[2];
                    // Strips only leading whitespace.
                    as[0] = "^\\s+";
                    as[1] = "";
                    String s4 = s3.replaceAll(as[0], as[1]);
                    viewholder.summaryView.setText(s4);
                    if (viewholder.summaryView.getVisibility() != 0)
                        viewholder.summaryView.setVisibility(0);
                }
            } else
            {
                viewholder.summaryView.setVisibility(8);
            }
        }
        if (viewholder.dateView != null)
        {
            String s5 = cursor.getString(pubdateColumn);
            // The date text is cleared when pubdate is missing or cannot be parsed.
            if (s5 != null && !s5.equals(""))
            {
                Date date = DateFormatUtils.parseDate(s5);
                Date date1 = new Date();
                if (date != null)
                {
                    String s6 = DateFormatUtils.formatRelativeDate(date, date1);
                    viewholder.dateView.setText(s6);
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
     * Inflates a row and stores its child views in an EntryViewHolder tag. If inflation returns
     * null, no holder is attached.
     */
    public final View newView(final Context context, final Cursor cursor, ViewGroup viewgroup)
    {
        View view = inflater.inflate(layoutResId, viewgroup, false);
        String s = (new StringBuilder("createNewView: ")).append(view).toString();
        if (view != null)
        {
            EntryViewHolder viewholder = new EntryViewHolder();
            viewholder.titleView = (TextView)view.findViewById(titleViewId);
            viewholder.summaryView = (TextView)view.findViewById(descriptionViewId);
            viewholder.dateView = (TextView)view.findViewById(dateViewId);
            // hideDate hides the date view and nulls it in the holder, so bindView never writes a
            // date.
            if (hideDate)
            {
                if (viewholder.dateView != null)
                    viewholder.dateView.setVisibility(8);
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
            // overlay gets the same size, centered (gravity 17 is CENTER).
            if (thumbWidth != 0 && thumbHeight != 0 && viewholder.thumbnailView != null)
            {
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, 17);
                viewholder.thumbnailView.setLayoutParams(layoutparams);
                ImageView imageview = (ImageView)view.findViewById(R.id.thumbnail_selector);
                if (imageview != null)
                    imageview.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, 17));
            }
            view.setTag(viewholder);
        }
        return view;
    }

    // Keeps the entry that was at the top of the list in view after the cursor changes
    protected final void onContentChanged()
    {
        // i is the entry id of the top visible row, or -1 if there is none. j is its position
        // without the header.
        int i = -1;
        int j = 0;
        if (listView != null)
        {
            int k = listView.getFirstVisiblePosition();
            // With a header row, list positions run one ahead of cursor positions.
            if (hasHeader)
                k--;
            j = k;
            if (k >= 0)
            {
                int l = 0;
                // Child 0 is the first visible row, which matches getFirstVisiblePosition.
                View view = listView.getChildAt(l);
                if (view != null)
                {
                    EntryViewHolder entryviewholder = (EntryViewHolder)view.getTag();
                    if (entryviewholder != null)
                        i = entryviewholder.entryId;
                }
            } else
            {
                i = -1;
            }
        } else
        {
            i = -1;
        }
        // The data changes here. The top entry is captured before this call and searched for after
        // it.
        super.onContentChanged();
        if (i != -1 && listView != null)
        {
            Cursor cursor = getCursor();
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst())
            {
                int i1 = 0;
                do
                {
                    if (cursor.getInt(idColumn) == i)
                    {
                        if (i1 != j)
                        {
                            // Shifts the selection by the distance the entry moved. For example,
                            // with a header, first visible 6 gives j = 5; if the entry is now at
                            // cursor row 8, the selection is (8 - 5) + 6 = 9.
                            int j1 = (i1 - j) + listView.getFirstVisiblePosition();
                            View view1 = listView.getChildAt(0);
                            int k1 = 0;
                            // Keeps the row's pixel offset from the top, so the list does not
                            // jump.
                            if (view1 != null)
                                k1 = view1.getTop();
                            listView.setSelectionFromTop(j1, k1);
                        }
                        return;
                    }
                    i1++;
                } while (cursor.moveToNext());
            }
        }
    }

    /**
     * A transparent drawable (color 0) returned for every inline HTML image.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(0);
    /**
     * Shared by all adapters. SoftReference values let the VM reclaim bitmaps, and 15 is only the
     * initial capacity.
     */
    protected static final ConcurrentHashMap bitmapCache = new ConcurrentHashMap(15);
    protected int contentColumn;
    protected int dateViewId;
    protected int descriptionViewId;
    protected int gravity;
    /**
     * True when the list has a header row; this changes the position math in onContentChanged.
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
    protected Context context;
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

}
