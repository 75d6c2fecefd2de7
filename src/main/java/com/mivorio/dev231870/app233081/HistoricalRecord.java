/*
 * An immutable value that HistoryWriter writes and HistoryLoader reads back as one
 * historical-record element. DefaultHistoryChangeListener sums its weight for each target.
 */
package com.mivorio.dev231870.app233081;

import android.content.ComponentName;

/**
 * One choice of a share target: which, when, and how much it counts.
 */
final class HistoricalRecord
{
    final ComponentName activity;
    final long time;
    final float weight;

    HistoricalRecord(final ComponentName activity, final long time, final float weight)
    {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
