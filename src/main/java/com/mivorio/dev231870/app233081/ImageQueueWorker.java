/*
 * Drains the image loader's shared request queue on a background thread and serves each request
 * from the cache or from the icon typed array. Cache hits and fresh loads are both delivered by
 * posting a Runnable to the loader's Handler, so targets are called on that handler's thread. The
 * whole drain runs under this worker's lock, the same lock ImageLoader takes when it adds a
 * request. Queue access is therefore serialized even though every load starts a new thread.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class ImageQueueWorker implements Runnable {
    final ImageLoader loader;

    private ImageQueueWorker(ImageLoader imageLoader) {
        loader = imageLoader;
    }

    ImageQueueWorker(ImageLoader imageLoader, byte b) {
        this(imageLoader);
    }

    @Override
    public final void run() {
        // Several threads may run this at once; the lock makes them take turns, and a later thread
        // may find the queue already empty.
        synchronized (this) {
            while (loader.queue.size() > 0) {
                // Taking requests from the head keeps them in arrival order.
                final ImageRequest request = loader.queue.remove(0);
                if (request != null) {
                    // Both checks are needed: an id can be present for hasDrawable and still give
                    // null from getDrawable, as LruDrawableCache does once its context is gone.
                    // The request is then loaded from the array again.
                    if (loader.cache.hasDrawable(request.assetId)) {
                        if (loader.cache.getDrawable(request.assetId) != null) {
                            // Already in cache, deliver it right away
                            loader.handler
                                    .post(new CachedDrawableDelivery(this, request));
                            continue;
                        }
                    }

                    final Context context = loader.contextRef == null ? null
                            : loader.contextRef.get();
                    TypedArray typedArray = loader.typedArrayRef == null ? null
                            : loader.typedArrayRef.get();
                    // refreshIcons recycles any old array first and stores a new weak reference,
                    // which can itself be cleared before the get below.
                    if (typedArray == null && context != null) {
                        // The typed array is gone; obtain it again.
                        loader.refreshIcons(context.getResources());
                        if (loader.typedArrayRef != null) {
                            typedArray = loader.typedArrayRef.get();
                        }
                    }

                    if (context != null && typedArray != null
                            && request != null) {
                        // The index must be a valid slot in the typed array and below 16777215;
                        // otherwise the request is dropped with no callback. Example: assetId 5
                        // with a 10-entry array loads, while assetId 10 does not.
                        if (request.assetId >= 0
                                && request.assetId < 16777215
                                && request.assetId < typedArray.length()) {
                            // We can get the drawable
                            try {
                                final Drawable drawable = typedArray
                                        .getDrawable(request.assetId);
                                // A null drawable, or a NotFoundException, drops the request with
                                // no callback to the target.
                                if (drawable != null) {
                                    // Cache the drawable
                                    loader.cache.putDrawable(request.assetId,
                                            drawable);
                                    // Pass the drawable
                                    loader.handler.post(new DrawableDelivery(this,
                                            request, drawable));
                                }
                            } catch (final Resources.NotFoundException e) {

                            }
                        }
                    }
                }
            }
        }
    }
}
