/*
 * Takes a copy of history.historicalRecords under dataLock, then serializes the copy as UTF-8 XML
 * into the app's private file. A historical-records root holds one element per record, with the
 * flattened component name, time and weight as attributes, in the format HistoryLoader parses
 * back. Any failure is only logged, and run returns normally.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the history's records to its file, one historical-record element each, oldest first.
 */
final class HistoryWriter implements Runnable
{
    final ShareHistory history;

    HistoryWriter(final ShareHistory history, final byte unused)
    {
        this.history = history;
    }

    @Override
    public final void run()
    {
        final List<HistoricalRecord> records;
        synchronized (history.dataLock)
        {
            // Copying under the lock lets the slow file write run without holding dataLock, while
            // other threads go on changing the list.
            records = new ArrayList<HistoricalRecord>(history.historicalRecords);
        }
        try
        {
            // Without MODE_APPEND an existing file is truncated, so every run rewrites the whole
            // history.
            final FileOutputStream out = history.context.openFileOutput(history.fileName, Context.MODE_PRIVATE);
            final XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            // The true argument writes standalone="yes" in the XML declaration.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "historical-records");
            for (final HistoricalRecord record : records)
            {
                serializer.startTag(null, "historical-record");
                // flattenToString gives package/class, which unflattenFromString reads back in
                // HistoryLoader.
                serializer.attribute(null, "activity", record.activity.flattenToString());
                serializer.attribute(null, "time", String.valueOf(record.time));
                // String.valueOf(float) round-trips through Float.parseFloat, so a weight such as
                // 1.0 reads back exactly.
                serializer.attribute(null, "weight", String.valueOf(record.weight));
                serializer.endTag(null, "historical-record");
            }
            serializer.endTag(null, "historical-records");
            serializer.endDocument();
            out.close();
        }
        catch (final IOException e)
        {
            Log.e(ShareHistory.TAG, "Error writing history file " + history.fileName, e);
        }
    }
}
