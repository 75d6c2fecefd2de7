package com.mivorio.dev231870.app233081;

import android.content.pm.ResolveInfo;

/**
 * One share target and the weight that the history gives it.
 */
final class ActivityRecord
{
    final ShareHistory history;
    final ResolveInfo resolveInfo;
    float weight;

    ActivityRecord(final ShareHistory history, final ResolveInfo resolveInfo)
    {
        this.history = history;
        this.resolveInfo = resolveInfo;
    }
}
