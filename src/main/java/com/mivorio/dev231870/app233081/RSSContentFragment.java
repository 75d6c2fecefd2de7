/*
 * Built through newInstance, which stores the five values as arguments so the system can recreate
 * the fragment. onCreateView fills the header unless the link-only bit is set, and starts any
 * image download on a plain thread. It then loads the link into a WebView whose RssWebViewClient
 * is given this fragment. onLoadingStarted and onLoadingFinished show and hide the progress view.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * One entry's page: title, date and image above a web view of the entry's link. With
 * CONTENT_LINK_ONLY in the content options the page shows the link alone.
 */
public final class RSSContentFragment extends Fragment
{
    boolean loading;
    private View progress;

    static RSSContentFragment newInstance(final String title, final String link, final String imageUrl,
            final String pubDate, final int contentOptions)
    {
        final RSSContentFragment fragment = new RSSContentFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("imageUrl", imageUrl);
        args.putString("pubDate", pubDate);
        args.putInt("contentOptions", contentOptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState)
    {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content_page, container, false);
        // This is a bit test, so an options value of 1 or 3 hides the header and 0 or 2 shows it.
        if ((args.getInt("contentOptions") & RSSClassicContentActivity.CONTENT_LINK_ONLY) != 0)
        {
            view.findViewById(R.id.content_header).setVisibility(View.GONE);
        } else
        {
            ((TextView) view.findViewById(R.id.content_title)).setText(args.getString("title"));
            ((TextView) view.findViewById(R.id.content_date)).setText(args.getString("pubDate"));
            final String imageUrl = args.getString("imageUrl");
            // Without a URL, loadImage isn't called, and the image view keeps the visibility set
            // in the layout.
            if (imageUrl != null)
                loadImage((ImageView) view.findViewById(R.id.content_image), imageUrl);
        }
        // Kept in a field so that onLoadingStarted and onLoadingFinished can toggle it later.
        progress = view.findViewById(R.id.content_progress);
        final WebView webView = (WebView) view.findViewById(R.id.content_web);
        // The client is set before loadUrl, so the first load already goes through it.
        webView.setWebViewClient(new RssWebViewClient(this, (byte) 0));
        webView.loadUrl(args.getString("link"));
        return view;
    }

    /**
     * Shows the image view and reads the picture off the main thread; one that can't be read
     * leaves it empty.
     */
    private static void loadImage(final ImageView image, final String url)
    {
        image.setVisibility(View.VISIBLE);
        // Each call starts a new thread, and no cache is consulted here.
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    final InputStream in = new URL(url).openStream();
                    // decodeStream returns null for data it can't decode. The posted runnable then
                    // sets a null bitmap, leaving the view empty.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // post runs the update on the view's UI thread, because views may only be
                    // changed there.
                    image.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            image.setImageBitmap(bitmap);
                        }
                    });
                }
                catch (final IOException e)
                {
                }
            }
        }.start();
    }

    final void onLoadingStarted()
    {
        progress.setVisibility(View.VISIBLE);
    }

    final void onLoadingFinished()
    {
        progress.setVisibility(View.GONE);
    }
}
