package com.mivorio.dev231870.app233081;

import java.util.List;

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
    }
}
