package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Loads icon drawables from a typed array into a drawable cache.
 *
 */
public final class ImageLoader {
    /**
     * Binds to the constructing thread's Looper, so posted deliveries run there. Constructing on a
     * thread without a Looper throws.
     */
    final Handler handler = new Handler();
    final ArrayList<ImageRequest> queue;
    final ImageQueueWorker worker = new ImageQueueWorker(this, (byte) 0);
    final DrawableCache cache;
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> typedArrayRef = null;

    private int iconArrayId = 0;

    Thread workerThread = new Thread(worker);

    /**
     * The context and typed array are held weakly; the worker obtains the array again after it has
     * been collected.
     */
    ImageLoader(final DrawableCache memCache, final Context context) {
        this.cache = memCache;
        queue = new ArrayList<ImageRequest>();

        // Set before any refreshIcons call, which obtains this same array again.
        iconArrayId = R.array.activity_000_icons;

        contextRef = new WeakReference<Context>(context);
        final Resources resources = context.getResources();
        if (resources != null) {
            typedArrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    /**
     * Queues a request for the icon at assetId and runs the worker on a new thread; the target
     * gets the drawable on this loader's handler.
     */
    public final void loadDrawable(final int assetId, final DrawableTarget target) {
        final ImageRequest request = new ImageRequest(this, (byte) 0);
        request.assetId = assetId;
        request.target = target;
        // The worker drains the queue while holding its own lock.
        synchronized (worker) {
            queue.add(request);
        }
        workerThread = new Thread(worker);
        workerThread.start();
    }

    /**
     * Recycles the icons typed array.
     * Call {@link #refreshIcons(Resources)} to obtain it again.
     */
    public final void recycleIcons() {
        if (typedArrayRef != null) {
            final TypedArray t = typedArrayRef.get();
            if (t != null) {
                t.recycle();
            }
        }
    }

    /**
     * Recycles the current array before obtaining a new one; with null resources nothing new is
     * obtained.
     */
    public final void refreshIcons(final Resources resources) {
        recycleIcons();
        if (resources != null) {
            typedArrayRef = new WeakReference<TypedArray>(resources.obtainTypedArray(iconArrayId));
        }
    }
}
