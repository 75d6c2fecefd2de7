/*
 * Decodes an entry's thumbnail off the main thread by opening the given content URI through the
 * adapter's content resolver. Back on the main thread, it caches the bitmap and shows it, or the
 * default icon, in the ImageView. The view is held weakly so a pending task does not keep it
 * alive. The result is applied only while the view's tag is still this task, so rows recycled for
 * another entry are left alone.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap>
{
	final RssCursorAdapter adapter;
    private Uri uri;
    private final WeakReference<ImageView> viewRef;

    public ThumbnailLoadTask(RssCursorAdapter adapter,ImageView imageview)
    {
    	this.adapter = adapter;
        viewRef = new WeakReference<ImageView>(imageview);
    }

    /**
     * Only the first URI is used, and it is kept in a field as the cache key for onPostExecute.
     * Any exception, including a failed open, gives null, as does data that cannot be decoded.
     */
    private Bitmap loadBitmap(Uri[] uris)
    {
        uri = uris[0];
        Bitmap bitmap = null;
        try
        {
            InputStream inputstream = adapter.context.getContentResolver().openInputStream(uri);
            BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream, 4096);
            bitmap = BitmapFactory.decodeStream(bufferedinputstream);
            bufferedinputstream.close();
            inputstream.close();
        }
        catch (Exception exception)
        {
            return bitmap;
        }
        return bitmap;
    }

    protected final Bitmap doInBackground(Uri... uris)
    {
        return loadBitmap(uris);
    }

    protected final void onPostExecute(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            // Cached even when the view is gone, so the next bind of this entry finds it.
            RssCursorAdapter.cacheBitmap(uri.toString(), bitmap);
        }
        if (viewRef != null)
        {
            ImageView imageview = viewRef.get();
            if (imageview != null && this == imageview.getTag())
            {
                if (bitmap != null)
                    imageview.setImageBitmap(bitmap);
                else
                    imageview.setImageResource(R.drawable.rss_feed_default);
                // Clearing the tag marks the view as having no pending load.
                imageview.setTag(null);
            }
        }
    }
}
