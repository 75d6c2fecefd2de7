/*
 * A process-wide singleton that maps URLs to downloaded drawables. load answers from the map at
 * once. On a miss it downloads on AsyncTask's thread pool, then stores the result and calls back
 * on the main thread.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/** Images by url, kept once downloaded. */
final class ImageCache
{
	private static final ImageCache instance = new ImageCache();
	/** read and written on the main thread only */
	private final HashMap<String, Drawable> images = new HashMap<String, Drawable>();

	static ImageCache getInstance()
	{
		return instance;
	}

	/**
	 * Returns the cached image; otherwise returns null and starts a download that keeps the image
	 * and hands it to the callback. A failed download gives nothing.
	 */
	final Drawable load(final String url, final ImageLoadCallback callback)
	{
		final Drawable image = images.get(url);
		if (image == null)
		{
			new AsyncTask<Void, Void, Drawable>()
			{
				@Override
				protected Drawable doInBackground(final Void... params)
				{
					try
					{
						// The stream is closed in finally, even when decoding throws.
						final InputStream in = new URL(url).openStream();
						try
						{
							return Drawable.createFromStream(in, url);
						}
						finally
						{
							in.close();
						}
					}
					catch (final IOException e)
					{
						// An IOException yields null, which onPostExecute ignores. The callback
						// never fires, nothing is cached, and a later load for the URL tries
						// again.
						return null;
					}
				}

				@Override
				protected void onPostExecute(final Drawable result)
				{
					// onPostExecute runs on the main thread, which keeps every access to the map
					// on that thread.
					if (result != null)
					{
						images.put(url, result);
						callback.onImageLoaded(result);
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		// On a miss this is null, and the image arrives only through the callback.
		return image;
	}
}
