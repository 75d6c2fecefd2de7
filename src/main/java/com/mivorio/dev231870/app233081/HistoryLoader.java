/*
 * Runs as a Runnable. It parses the history file from the app's private storage with an
 * XmlPullParser and collects every historical-record element into a local list. The merge into
 * history.historicalRecords happens under dataLock, and the listener is notified only after the
 * lock is released.
 */
package com.mivorio.dev231870.app233081;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the records that HistoryWriter wrote, puts them before any added since, and reorders the
 * targets. A missing file is an empty history.
 */
final class HistoryLoader implements Runnable
{
    final ShareHistory history;

    HistoryLoader(final ShareHistory history, final byte unused)
    {
        this.history = history;
    }

    @Override
    public final void run()
    {
        final List<HistoricalRecord> records = new ArrayList<HistoricalRecord>();
        try
        {
            final FileInputStream in = history.context.openFileInput(history.fileName);
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks every parser event up to END_DOCUMENT. Other elements, such as the root, are
            // passed over.
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                // If a record lacks its time or weight attribute, the parse calls throw an
                // unchecked exception, and this method doesn't catch it.
                if (type == XmlPullParser.START_TAG && parser.getName().equals("historical-record"))
                    records.add(new HistoricalRecord(
                            ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity")),
                            Long.parseLong(parser.getAttributeValue(null, "time")),
                            Float.parseFloat(parser.getAttributeValue(null, "weight"))));
            }
            in.close();
        }
        catch (final FileNotFoundException e)
        {
            // Returning here skips both the merge and the listener call, so a run with no file
            // leaves the history unchanged.
            return;
        }
        catch (final IOException | XmlPullParserException e)
        {
            // After a read or parse error, the records gathered before the error are still merged
            // below.
            Log.e(ShareHistory.TAG, "Error reading history file " + history.fileName, e);
        }
        synchronized (history.dataLock)
        {
            // With file records A and B and an in-memory record C, the list becomes A, B, C.
            history.historicalRecords.addAll(0, records);
        }
        // This runs after the synchronized block, so dataLock is no longer held during the call.
        history.notifyListener();
    }
}
