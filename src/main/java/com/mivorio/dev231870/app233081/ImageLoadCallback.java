/*
 * Callers set the view's tag to the URL when they request an image. onImageLoaded compares the tag
 * with equals, so a tag holding another URL, or another type, skips the set.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Sets a downloaded image on its view, unless the view has moved on to another url. */
final class ImageLoadCallback
{
	final ImageView view;
	final String url;

	ImageLoadCallback(final ImageView view, final String url)
	{
		this.view = view;
		this.url = url;
	}

	final void onImageLoaded(final Drawable drawable)
	{
		if (url.equals(view.getTag()))
		{
			view.setImageDrawable(drawable);
		}
	}
}
