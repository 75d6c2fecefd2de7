/*
 * Delivers a loaded drawable to an ImageView held by a soft reference, but only if the view's tag
 * still equals the id given at construction.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableTarget implements DrawableTarget {
	private final SoftReference<ImageView> viewRef;
	private final int tagId;

	public ImageViewDrawableTarget(final ImageView view, final int tagId) {
		this.viewRef = new SoftReference<ImageView>(view);
		this.tagId = tagId;
	}

	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		final ImageView view = viewRef.get();
		if (view != null) {
			final Object tag = view.getTag();
			// A view retagged for another item fails this match and keeps its content. Clearing
			// the tag on success means a second delivery for the same id is ignored.
			if (tag != null
					&& (tag instanceof Integer)
					&& ((Integer) tag).intValue() == tagId) {
				view.setTag(null);
				view.setImageDrawable(drawable);
			}
		}
	}
}
