/*
 * DefaultHistoryChangeListener implements this by summing the record weights for each target and
 * sorting the list in place.
 */
package com.mivorio.dev231870.app233081;

import java.util.List;

/**
 * Reorders the share targets after the history changed.
 */
interface HistoryChangeListener
{
    void onHistoryChanged(List<ActivityRecord> activities, List<HistoricalRecord> historicalRecords);
}
