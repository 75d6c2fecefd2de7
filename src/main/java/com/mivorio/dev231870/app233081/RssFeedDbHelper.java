/*
 * Owns the SQLite database rssfeed.db at schema version 4. It has a channel table and an entry
 * table, whose rows refer to channels by channel_id and may point to a file through _data.
 * Creating the helper opens the database for writing and trims old entries at once, so onCreate or
 * onUpgrade runs inside the constructor when needed. Upgrades from versions 1 to 3 add the missing
 * columns in place. Any other version pair drops both tables, deletes the cached image files and
 * recreates the schema.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

final class RssFeedDbHelper extends SQLiteOpenHelper
{

    RssFeedDbHelper(Context context)
    {
        super(context, "rssfeed.db", null, 4);
        // Runs on every construction, so each new helper makes a full pass over all channels.
        trimOldEntries();
    }

    /**
     * Deletes the direct children of the app's external cache folder and does not go into
     * subfolders. Nothing happens when the folder does not exist.
     */
    private static void clearImageCache()
    {
        File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev231870.app233081/cache");
        if (file.isDirectory())
        {
            String as[] = file.list();
            for (int i = 0; i < as.length; i++)
                (new File(file, as[i])).delete();

        }
    }

    // For every channel with more than 200 entries, keeps only the newest 100 and deletes the files of the rest
    private void trimOldEntries()
    {
        Cursor cursor = null;
        SQLiteDatabase sqlitedatabase = getWritableDatabase();
        Cursor channels = sqlitedatabase.rawQuery("SELECT * FROM rssfeed_channel", null);
        if (channels != null && channels.moveToFirst())
        {
            do
            {
                // Column 0 is _id, going by the schema in onCreate.
                long channelId = channels.getLong(0);
                // A channel needs at least 201 entries to be trimmed; for example, with 250
                // entries the query below selects the 150 rows that follow the first 100 by
                // pubdate descending.
                if (DatabaseUtils.longForQuery(sqlitedatabase, "SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id=" + channelId, null) > 200L)
                {
                    if (cursor != null)
                        cursor.close();
                    // In SQLite, LIMIT -1 means no limit, so OFFSET 100 selects every row after
                    // the first 100.
                    cursor = sqlitedatabase.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
                    if (cursor.moveToFirst())
                    {
                        do
                        {
                            // Files are deleted before their rows so the _data paths are still
                            // readable. An entry without a file has a null _data.
                            int i = cursor.getColumnIndex("_data");
                            if (i != -1 && !cursor.isNull(i))
                            {
                                String s = cursor.getString(i);
                                File file = new File(s);
                                if (file.exists())
                                    file.delete();
                            }
                        } while (cursor.moveToNext());
                    }
                    // Uses the same subquery as the select above, so the rows deleted are the ones
                    // whose files were just removed.
                    sqlitedatabase.execSQL("DELETE FROM rssfeed_entry WHERE _id in( SELECT _id FROM rssfeed_entry WHERE channel_id=" + channelId + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
                }
            } while (channels.moveToNext());
        }
        if (channels != null)
            channels.close();
        if (cursor != null)
            cursor.close();
    }

    public final void onCreate(SQLiteDatabase sqlitedatabase)
    {
        // Channel titles and links are UNIQUE, so inserting a duplicate of either fails.
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        // has_been_read gets numeric affinity in SQLite, and _data holds a file path used by
        // trimOldEntries.
        sqlitedatabase.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
    }

    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
        assert newVersion == 4;
        // Any unexpected version pair falls back to a full reset, which loses every stored feed
        // and entry.
        if (newVersion != 4 || oldVersion <= 0 || oldVersion > 4)
        {
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
            sqlitedatabase.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
            clearImageCache();
            onCreate(sqlitedatabase);
            return;
        }
        // Each older version falls through to the columns added after it
        switch (oldVersion)
        {
            case 1:
                try
                {
                    // Each ALTER is wrapped so that a column that already exists does not stop the
                    // later steps.
                    sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
                }
                catch (SQLException sqlexception2) { }
            case 2:
                try
                {
                    sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
                }
                catch (SQLException sqlexception1) { }
            case 3:
                try
                {
                    sqlitedatabase.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
                }
                catch (SQLException sqlexception) { }
                // Version 3 falls through to this return after its single ALTER, and default
                // covers every other version.
                return;
            default:
                return;
        }
    }
}
