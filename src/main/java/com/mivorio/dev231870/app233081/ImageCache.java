package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;

final class ImageCache
{
	private static final ImageCache instance = new ImageCache();

	static ImageCache getInstance()
	{
		return instance;
	}

	final Drawable load(final String url, final ImageLoadCallback callback)
	{
		return null;
	}
}
