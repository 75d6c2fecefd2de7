/*
 * Recomputes each target's weight by matching its package and activity name against every history
 * record, then sorts the list in place. The cost is one comparison per target per record.
 */
package com.mivorio.dev231870.app233081;

import android.content.ComponentName;

import java.util.Collections;
import java.util.List;

/**
 * Gives each target the summed weight of its records and orders the targets heaviest first;
 * equal weights keep their order.
 */
final class DefaultHistoryChangeListener implements HistoryChangeListener
{
    final ShareHistory history;

    DefaultHistoryChangeListener(final ShareHistory history, final byte unused)
    {
        this.history = history;
    }

    @Override
    public final void onHistoryChanged(final List<ActivityRecord> activities, final List<HistoricalRecord> historicalRecords)
    {
        for (final ActivityRecord activity : activities)
        {
            // ComponentName equality compares package and class, the same pair that each
            // HistoricalRecord stores.
            final ComponentName name = new ComponentName(activity.resolveInfo.activityInfo.packageName,
                    activity.resolveInfo.activityInfo.name);
            // The weight is reset first, so a repeated call doesn't add onto the totals from an
            // earlier pass.
            activity.weight = 0;
            for (final HistoricalRecord record : historicalRecords)
                if (name.equals(record.activity))
                    activity.weight += record.weight;
        }
        // Sorting uses ActivityRecord.compareTo. With totals 2.0 and 0.5, the 2.0 target comes
        // first.
        Collections.sort(activities);
    }
}
