package com.mivorio.dev231870.app233081;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class RSSContentFragment extends Fragment
{
    boolean loading;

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

    final void onLoadingStarted()
    {
    }

    final void onLoadingFinished()
    {
    }
}
