/*
 * Runnable that ImageQueueWorker posts when a requested drawable is already cached. On run it
 * looks the drawable up again and hands it to the request's target.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;

final class CachedDrawableDelivery implements Runnable {
    final ImageQueueWorker worker;
    final ImageRequest request;

    CachedDrawableDelivery(final ImageQueueWorker imageQueueWorker,
                           final ImageRequest request) {
        this.worker = imageQueueWorker;
        this.request = request;
    }

    @Override
    public final void run() {
        // The lookup happens when run executes, not when the runnable is posted. An entry that
        // became unavailable in between leaves the target with no callback.
        if (request.target != null) {
            final DrawableCache cache = worker.loader.cache;
            final Drawable drawable = cache
                    .getDrawable(request.assetId);

            if (drawable != null) {
                // Deliver the drawable
                request.target.onDrawableLoaded(drawable);
            } // else, the cache no longer has the drawable
        }
    }
}
