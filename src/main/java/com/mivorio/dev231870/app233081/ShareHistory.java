/*
 * Keeps one shared model per file name: the activities that can handle a share intent, plus a
 * bounded history of the choices made among them. get hands out the cached instance and, on its
 * first call, queues a HistoryLoader; choices recorded through chooseActivity or
 * setDefaultActivity are appended, trimmed to historyLimit and queued for a HistoryWriter on the
 * same single background thread. Writes to the lists and flags run under dataLock, and each change
 * reaches the history listener and any registered DataSetObservers.
 */
package com.mivorio.dev231870.app233081;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ShareHistory extends DataSetObservable {
    static final String TAG = ShareHistory.class.getSimpleName();
    private static final Object instancesLock = new Object();
    private static final Map<String, ShareHistory> historyByName;
    /**
     * One worker thread, so queued load and write tasks run one at a time in submission order.
     */
    private static final Executor historyExecutor;

    static {
        historyByName = new HashMap();
        historyExecutor = Executors.newSingleThreadExecutor();
    }

    final Context context;
    final String fileName;
    final Object dataLock = new Object();
    private final List<ActivityRecord> activities = new ArrayList();
    final List<HistoricalRecord> historicalRecords = new ArrayList<HistoricalRecord>();
    private HistoryChangeListener listener = new DefaultHistoryChangeListener(this, (byte) 0);
    private int historyLimit = 50;
    /**
     * get queues a load only while needsRead and needsPersist are both true, which holds on the
     * first call; within this class each write clears needsPersist, so later get calls do not load
     * again unless it is set once more.
     */
    private boolean needsRead = true;
    private boolean historyLoaded = false;
    boolean needsPersist = true;
    /**
     * new Handler() binds to the Looper of the thread that constructs the instance, and throws if
     * that thread has none.
     */
    final Handler handler = new Handler();
    private Intent intent;

    private ShareVisibilityCallback callback;

    /**
     * Takes instancesLock, then dataLock. The map key is the name as passed while the instance
     * stores it with an .xml suffix, so "a" and "a.xml" give two instances sharing one file.
     */
    public static ShareHistory get(Context context, String fileName) {
        ShareHistory historyModel;
        synchronized (instancesLock) {
            historyModel = historyByName.get(fileName);
            if (historyModel == null) {
                historyModel = new ShareHistory(context, fileName);
                historyByName.put(fileName, historyModel);
            }
            synchronized (historyModel.dataLock) {
                if (historyModel.needsRead && historyModel.needsPersist) {
                    historyModel.needsRead = false;
                    historyModel.historyLoaded = true;
                    // With a null or empty name the flags still flip, so the instance counts as
                    // loaded, but nothing is ever read or written.
                    if (!TextUtils.isEmpty(historyModel.fileName)) {
                        historyExecutor.execute(new HistoryLoader(historyModel, (byte) 0));
                    }
                }
            }
        }
        return historyModel;
    }

    private ShareHistory(Context context, String historyFileName) {
        this.context = context.getApplicationContext();
        // Example: "share_history" becomes "share_history.xml", "x.xml" is kept, and null or empty
        // is stored unchanged.
        if (TextUtils.isEmpty(historyFileName) || historyFileName.endsWith(".xml")) {
            this.fileName = historyFileName;
        } else {
            this.fileName = historyFileName + ".xml";
        }
    }

    /**
     * Appends, trims, queues a write and notifies, all under dataLock; the nested block takes the
     * same lock, and Java monitors are reentrant, so it does not block.
     */
    private boolean addHistoricalRecord(HistoricalRecord historicalRecord) {
        boolean added = false;
        synchronized (this.dataLock) {
            added = this.historicalRecords.add(historicalRecord);
            if (added) {
                needsPersist = true;
                trimHistory();
                synchronized (this.dataLock) {
                    if (historyLoaded) {
                        if (needsPersist) {
                            needsPersist = false;
                            needsRead = true;
                            if (!TextUtils.isEmpty(fileName)) {
                                historyExecutor.execute(new HistoryWriter(this, (byte) 0));
                            }
                        }
                    } else {
                        throw new IllegalStateException("No preceding call to #readHistoricalData");
                    }
                }
                notifyListener();
            }
        }
        return added;
    }

    /**
     * Skipped when there is no listener or no resolved activity; the listener gets a read-only
     * view of the history before DataSetObservers are told.
     */
    final void notifyListener() {
        synchronized (this.dataLock) {
            if (!(this.listener == null || this.activities.isEmpty())) {
                this.listener.onHistoryChanged(this.activities, Collections.unmodifiableList(this.historicalRecords));
                notifyChanged();
            }
        }
    }

    /**
     * Caller must hold dataLock. Records are appended at the end, so removing index 0 drops the
     * oldest: with 53 records and a limit of 50, truncateTo is 3 and three removals leave the
     * newest 50.
     */
    final void trimHistory() {
        List<HistoricalRecord> toTruncate = historicalRecords;
        int truncateTo = toTruncate.size() - historyLimit;
        if (truncateTo > 0) {
            needsPersist = true;
            int i;
            for (i = 0; i < truncateTo; i++) {
                toTruncate.remove(0);
            }
        }
    }

    public final int getActivityCount() {
        int count;
        synchronized (this.dataLock) {
            count = this.activities.size();
        }
        return count;
    }

    /**
     * Matches by reference, not equals, and reads the list without dataLock; -1 means the object
     * is not in the list.
     */
    public final int getActivityIndex(ResolveInfo activity) {
        List<ActivityRecord> activities = this.activities;
        int activityCount = activities.size();
        for (int i = 0; i < activityCount; i++) {
            if (activities.get(i).resolveInfo == activity) {
                return i;
            }
        }
        return -1;
    }

    public final ResolveInfo getActivity(int index) {
        ResolveInfo resolveInfo;
        synchronized (this.dataLock) {
            resolveInfo = this.activities.get(index).resolveInfo;
        }
        return resolveInfo;
    }

    /**
     * The same reference is a no-op. Otherwise the list is rebuilt in PackageManager's order; a
     * null intent empties it and notifies observers, while an intent that resolves nothing reaches
     * neither listener nor observers, because notifyListener skips.
     */
    public final void setIntent(Intent intent) {
        synchronized (this.dataLock) {
            if (this.intent != intent) {
                this.intent = intent;
                this.activities.clear();
                if (this.intent != null) {
                    List<ResolveInfo> resolveInfos = this.context.getPackageManager().queryIntentActivities(this.intent, 0);
                    int resolveInfoCount = resolveInfos.size();
                    for (int i = 0; i < resolveInfoCount; i++) {
                        ResolveInfo resolveInfo = resolveInfos.get(i);
                        this.activities.add(new ActivityRecord(this, resolveInfo));
                    }
                    notifyListener();
                } else {
                    notifyChanged();
                }
            }
        }
    }

    public final void setCallback(ShareVisibilityCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds an explicit copy of the current intent aimed at the activity at index. If a callback
     * is set and reports enabled, returns null and records nothing; otherwise records the choice
     * with weight 1.0.
     */
    public final Intent chooseActivity(int index) {
        ActivityRecord model = this.activities.get(index);
        ComponentName chosenName = new ComponentName(model.resolveInfo.activityInfo.packageName, model.resolveInfo.activityInfo.name);
        Intent historyIntent = new Intent(this.intent);
        historyIntent.setComponent(chosenName);
        if (this.callback != null) {
            if (this.callback.isEnabled()) {
                return null;
            }
        }
        addHistoricalRecord(new HistoricalRecord(chosenName, System.currentTimeMillis(), 1.0f));
        return historyIntent;
    }

    public final ResolveInfo getDefaultActivity() {
        synchronized (this.dataLock) {
            if (this.activities.isEmpty()) {
                return null;
            }
            return this.activities.get(0).resolveInfo;
        }
    }

    /**
     * Weight derives from the current first entry: a first-entry weight of 10 and a chosen weight
     * of 3 give 10 - 3 + 5 = 12, and choosing index 0 itself gives exactly 5.
     */
    public final void setDefaultActivity(int index) {
        ActivityRecord defaultActivity = this.activities.get(index);
        ActivityRecord oldDefaultActivity = this.activities.get(0);
        float weight = oldDefaultActivity != null ? (oldDefaultActivity.weight - defaultActivity.weight) + 5.0f : 1.0f;
        addHistoricalRecord(new HistoricalRecord(new ComponentName(defaultActivity.resolveInfo.activityInfo.packageName, defaultActivity.resolveInfo.activityInfo.name), System.currentTimeMillis(), weight));
    }
}
