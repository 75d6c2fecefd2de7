package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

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
