/*
 * Mirrors the WebView's page loading into the owning fragment's loading flag and callbacks, and
 * decides where each navigation goes. tel links go to a dial intent, and mailto, geo and market
 * links go to a view intent. Tapped links go to the external opener. Everything else, and any
 * route that fails, loads in the WebView. shouldOverrideUrlLoading always returns true, so each
 * load inside the WebView happens through an explicit loadUrl.
 */
package com.mivorio.dev231870.app233081;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RssWebViewClient extends WebViewClient
{
    final RSSContentFragment fragment;
    private RssWebViewClient( RSSContentFragment fragment )
    {
        super();
        this.fragment = fragment;
    }

    public final void onPageFinished(WebView webview, String s)
    {
        fragment.loading = false;
        fragment.onLoadingFinished();
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        fragment.loading = true;
        fragment.onLoadingStarted();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        if (url.startsWith("tel:"))
            try
            {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; if that fails, the WebView loads the URL.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception e)
            {
                webview.loadUrl(url);
            }
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception e1)
            {
                webview.loadUrl(url);
            }
        else
        {
            // Links the user tapped leave the app; other navigations stay in the WebView
            WebView.HitTestResult hittestresult = webview.getHitTestResult();
            boolean tapped = false;
            if (hittestresult != null)
            {
                // Any type other than UNKNOWN_TYPE counts as a tapped element.
                if (hittestresult.getType() != WebView.HitTestResult.UNKNOWN_TYPE)
                    tapped = true;
            }
            if (tapped)
                try
                {
                    // Asset URLs always stay in the WebView, even when tapped.
                    if (URLUtil.isAssetUrl(url))
                    {
                        webview.loadUrl(url);
                    } else
                    {
                        try
                        {
                            ExternalLinkOpener.openLink(webview.getContext(), url);
                        }
                        catch (ActivityNotFoundException e2)
                        {
                            webview.loadUrl(url);
                        }
                    }
                }
                catch (Exception e2)
                {
                    webview.loadUrl(url);
                }
            else
                webview.loadUrl(url);
        }
        return true;
    }

    /**
     * A package-visible constructor that delegates to the private one; the byte parameter is never
     * read.
     */
    RssWebViewClient( RSSContentFragment web, byte byte0)
    {
        this(web);
    }
}
