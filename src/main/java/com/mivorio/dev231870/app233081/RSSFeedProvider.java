/*
 * Maps four URI forms onto two SQLite tables: channels goes to rssfeed_channel, while entries,
 * entries/# and entrieslist go to rssfeed_entry. Each operation matches the URI first, and an
 * unknown one throws IllegalArgumentException. It then picks the table, and for entries/# it
 * appends an _id=? clause whose argument is the URI's last segment. Writes notify observers only
 * when a row changed, while an insert always notifies. Cursors watch the root URI, so any change
 * under the authority refreshes them.
 */
package com.mivorio.dev231870.app233081;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * Channels and entries of the RSS reader, kept by RssFeedDbHelper. entries/# is one entry, whose
 * _data file openFile opens; entrieslist lists the entries newest first unless a sort is given.
 */
public final class RSSFeedProvider extends ContentProvider
{
    static final String AUTHORITY = "com.mivorio.dev231870.app233081.provider.RSSFeed";
    /** Every cursor observes the whole authority, so a change to an entry reaches the lists too. */
    private static final Uri rootUri = Uri.parse("content://" + AUTHORITY);

    private static final int CHANNELS = 1;
    private static final int ENTRIES = 2;
    private static final int ENTRY_ID = 3;
    private static final int ENTRIES_LIST = 4;
    /**
     * NO_MATCH is the code returned when no pattern fits, and match() turns it into an exception.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static
    {
        uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
        uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
        // # matches only a numeric segment, so entries/abc is an unknown URI.
        uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
        uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
    }

    private RssFeedDbHelper dbHelper;

    @Override
    public final boolean onCreate()
    {
        dbHelper = new RssFeedDbHelper(getContext());
        return true;
    }

    private static int match(final Uri uri)
    {
        final int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH)
            throw new IllegalArgumentException("Unknown URI " + uri);
        return match;
    }

    private static String table(final int match)
    {
        // Every match other than CHANNELS means the entry table, including ENTRY_ID and
        // ENTRIES_LIST.
        return match == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
    }

    /** For entries/#, the selection also names the row id, as a parameter. */
    private static String where(final int match, final String selection)
    {
        // concatenateWhere wraps both parts in parentheses and joins them with AND. On entries/7
        // with selection read=0, the result is (read=0) AND (_id=?). With a null selection, only
        // _id=? remains.
        return match == ENTRY_ID ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    private static String[] whereArgs(final Uri uri, final int match, final String[] selectionArgs)
    {
        return match == ENTRY_ID
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() })
                : selectionArgs;
    }

    @Override
    public final Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder)
    {
        final int match = match(uri);
        // Only entrieslist gets a default order. The other URIs keep the caller's order, and null
        // leaves the order to the database.
        final String order = (sortOrder == null && match == ENTRIES_LIST) ? "pubdate DESC" : sortOrder;
        final Cursor cursor = dbHelper.getReadableDatabase().query(table(match), projection,
                where(match, selection), whereArgs(uri, match, selectionArgs), null, null, order);
        // Observers are registered for descendants, so a notifyChange on entries/7 also refreshes
        // a cursor opened on entrieslist.
        cursor.setNotificationUri(getContext().getContentResolver(), rootUri);
        return cursor;
    }

    @Override
    public final String getType(final Uri uri)
    {
        switch (match(uri))
        {
            case CHANNELS:
                return "vnd.android.cursor.dir/vnd.rssfeed.channel";
            case ENTRY_ID:
                return "vnd.android.cursor.item/vnd.rssfeed.entry";
            default:
                // ENTRIES and ENTRIES_LIST both report the entry directory type.
                return "vnd.android.cursor.dir/vnd.rssfeed.entry";
        }
    }

    @Override
    public final Uri insert(final Uri uri, final ContentValues values)
    {
        final int match = match(uri);
        // Inserting at entries/# or at entrieslist is refused, because the row id comes from the
        // database.
        if (match != CHANNELS && match != ENTRIES)
            throw new IllegalArgumentException("Cannot insert into " + uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // insertOrThrow raises SQLException on a constraint failure instead of returning -1.
        final long id = db.insertOrThrow(table(match), null, values);
        // The new id is appended to the request URI, so entries becomes entries/12 for row 12.
        final Uri result = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    @Override
    public final int update(final Uri uri, final ContentValues values, final String selection,
            final String[] selectionArgs)
    {
        final int match = match(uri);
        final int count = dbHelper.getWritableDatabase().update(table(match), values,
                where(match, selection), whereArgs(uri, match, selectionArgs));
        // A zero count sends no notification, so an update that matched nothing doesn't requery
        // open cursors.
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public final int delete(final Uri uri, final String selection, final String[] selectionArgs)
    {
        final int match = match(uri);
        final int count = dbHelper.getWritableDatabase().delete(table(match),
                where(match, selection), whereArgs(uri, match, selectionArgs));
        if (count > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Opens an entry's _data file, read-only, as ThumbnailLoadTask reads a thumbnail. */
    @Override
    public final ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException
    {
        // The mode argument is ignored, and every other URI form has no file.
        if (uriMatcher.match(uri) != ENTRY_ID)
            throw new FileNotFoundException("No file for " + uri);
        // openFileHelper queries this URI for its _data column and opens that path. It throws
        // FileNotFoundException when the query doesn't return exactly one row or the path is null.
        return openFileHelper(uri, "r");
    }
}
