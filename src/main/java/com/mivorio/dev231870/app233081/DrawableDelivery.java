/*
 * Runnable that the worker posts to the loader's handler after loading a drawable. On run it
 * passes that same drawable to the request's target, if one is set.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;

final class DrawableDelivery implements Runnable {
	final ImageQueueWorker worker;
	final ImageRequest request;
	final Drawable drawable;

	DrawableDelivery(final ImageQueueWorker imageQueueWorker,
			final ImageRequest request, final Drawable drawable) {
		this.worker = imageQueueWorker;
		this.request = request;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		if (request.target != null) {
			request.target.onDrawableLoaded(drawable);
		}
	}
}
