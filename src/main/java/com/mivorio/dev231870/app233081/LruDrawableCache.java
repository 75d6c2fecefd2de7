/*
 * DrawableCache backed by Picasso's LruCache, which stores bitmaps under the decimal string of the
 * id. Drawables are turned into bitmaps on put and wrapped in a new BitmapDrawable on get, so each
 * lookup returns a fresh drawable object rather than the one stored.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	/**
	 * Held weakly so the cache does not keep the context alive. Once the context is collected,
	 * getDrawable returns null even for stored bitmaps.
	 */
	private WeakReference<Context> contextRef = null;
	private final LruCache cache;

	public LruDrawableCache(final Context context) {
		cache = new LruCache(context);
		contextRef = new WeakReference<Context>(context);
	}

	@Override
	public final Drawable getDrawable(final int id) {
		// Example: id 7 is stored and looked up under the key "7".
		final String key = Integer.toString(id);
		final Bitmap bitmap = cache.get(key);
		final Context context = contextRef == null ? null : contextRef.get();
		final Resources resources = context == null ? null : context
				.getResources();
		return (bitmap == null || resources == null) ? null
				: new BitmapDrawable(resources, bitmap);
	}

	@Override
	public final void putDrawable(final int id, final Drawable drawable) {
		final String key = Integer.toString(id);
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			// The drawable's own bitmap is stored, not a copy of it.
			bitmap = bitmapDrawable.getBitmap();
		} else {
			// drawables without an intrinsic size are drawn at least 1x1
			int width = drawable.getIntrinsicWidth();
			if (width <= 0) width = 1;
			
			int height = drawable.getIntrinsicHeight();
			if (height <= 0) height = 1;
			
			// ARGB_8888 keeps transparency. The bounds set below cover the whole bitmap, so the
			// drawable fills it when drawn.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		}

		if (bitmap != null) {
			cache.set(key, bitmap);
		}
	}

	@Override
	public final boolean hasDrawable(final int id) {
		final String key = Integer.toString(id);
		// Checks only for the bitmap, so this can be true while getDrawable returns null after the
		// context is gone.
		return cache.get(key) != null;
	}
}
