/*
 * Pairs a share target's ResolveInfo with a weight that can change. DefaultHistoryChangeListener
 * fills in the weight before it sorts a list of these records.
 */
package com.mivorio.dev231870.app233081;

import android.content.pm.ResolveInfo;

/**
 * One share target and the weight that the history gives it; the heavier sorts first.
 */
final class ActivityRecord implements Comparable<ActivityRecord>
{
    final ShareHistory history;
    final ResolveInfo resolveInfo;
    float weight;

    ActivityRecord(final ShareHistory history, final ResolveInfo resolveInfo)
    {
        this.history = history;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int compareTo(final ActivityRecord other)
    {
        // The operands are swapped to give a descending order. With this at 3 and other at 1,
        // compare(1, 3) is negative, so this sorts first.
        return Float.compare(other.weight, weight);
    }
}
