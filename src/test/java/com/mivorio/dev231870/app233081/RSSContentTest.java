/*
 * Robolectric tests of RSSClassicContentActivity, which pages through entries one at a time, and
 * of its ShareActionProvider with the ShareHistory that records share choices. Entries go into the
 * app's provider through EntriesContract.entriesUri. The activity is then started either from a
 * tap in RSSClassicActivity or directly with an entry id and a content-options extra. Each page is
 * found by the fragment tag its pager adapter gives it. Work that ends off the main thread, such
 * as thumbnail loading and history writes, is polled for while the main looper is idled.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.ActionProviderWrapper;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;
import com.android.internal.view.menu.ActionMenuItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class RSSContentTest {
    /**
     * The activities use this application's content resolver and package manager, so the rows
     * inserted and share targets registered through it are the ones they see.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One intent object is the key the share targets are registered under and also the intent
     * later handed to the provider and to ShareHistory, so those lookups find A and B.
     */
    private final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");

    @Before
    public void shareTargets() {
        // The targets are registered as A then B, and the tests rely on that order: with no
        // recorded history A is the default, and B sits at index 1 of the share submenu.
        for (String name : new String[] {"A", "B"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "share." + name;
            info.activityInfo.name = "share." + name + ".Send";
            info.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
        }
    }

    /**
     * Every row goes to channel 1, and its link is the loopback base plus the title, so a test can
     * predict a page's url from the title alone. The pubdate decides the order in the list and the
     * pager, and a null thumb means the page shows no image.
     */
    private long insert(String title, String pubdate, String thumb) {
        ContentValues v = new ContentValues();
        v.put("channel_id", 1);
        v.put("title", title);
        v.put("link", "http://127.0.0.1/" + title);
        v.put("pubdate", pubdate);
        v.put("summary", "s");
        v.put("thumb", thumb);
        return ContentUris.parseId(app.getContentResolver().insert(EntriesContract.entriesUri, v));
    }

    /**
     * setup() takes the activity through create, start and resume, so the pager and its first
     * pages exist on return. Options 0 asks for the full page and CONTENT_LINK_ONLY for the link
     * alone.
     */
    private RSSClassicContentActivity open(long id, int options) {
        return Robolectric.buildActivity(RSSClassicContentActivity.class, new Intent(app, RSSClassicContentActivity.class)
                .putExtra(RSSClassicContentActivity.EXTRA_ENTRY_ID, id)
                .putExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, options)).setup().get();
    }

    /**
     * FragmentPagerAdapter names each page fragment from the container id and getItemId. This
     * lookup therefore finds a page only if the adapter uses the entry's row id as the item id and
     * the page has already been created.
     */
    private static View page(RSSClassicContentActivity a, long id) {
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + id).getView();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * round so results posted back from background work are delivered. The closing assert fails
     * the test if the condition never held.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * The three entries have falling pubdates and list as new, mid, old. A tap on list position 1
     * therefore opens mid, and moving the pager to item 2 reaches old.
     */
    @Test
    public void tapOpensEntryPageAndSwipeShowsNext() throws Exception {
        File png = new File(app.getFilesDir(), "i.png");
        // A 2x2 PNG in the files dir gives mid a file: thumb URI that the page can decode.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        insert("new", "2024-01-03T00:00:00Z", null);
        long mid = insert("mid", "2024-01-02T00:00:00Z", png.toURI().toString());
        long old = insert("old", "2024-01-01T00:00:00Z", null);
        RSSClassicActivity list = Robolectric.buildActivity(RSSClassicActivity.class).setup().get();
        ListView rows = list.getListView();
        // The click turns into a started intent, which is then used to build the content activity
        // as the system would.
        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));
        RSSClassicContentActivity a = Robolectric.buildActivity(RSSClassicContentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The pager opens on the tapped entry's index, so the pager and the list share the same
        // order.
        assertEquals(1, pager.getCurrentItem());
        View p = page(a, mid);
        assertEquals("mid", ((TextView) p.findViewById(R.id.content_title)).getText().toString());
        assertEquals("http://127.0.0.1/mid", shadowOf((WebView) p.findViewById(R.id.content_web)).getLastLoadedUrl());
        ImageView image = p.findViewById(R.id.content_image);
        // The thumbnail decodes asynchronously, so its drawable appears only once await has idled
        // the looper.
        await(() -> image.getDrawable() != null);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        p = page(a, old);
        assertEquals("old", ((TextView) p.findViewById(R.id.content_title)).getText().toString());
        // old was inserted with no thumb, so its image view is GONE rather than left empty.
        assertEquals(View.GONE, p.findViewById(R.id.content_image).getVisibility());
        assertEquals("http://127.0.0.1/old", shadowOf((WebView) p.findViewById(R.id.content_web)).getLastLoadedUrl());
    }

    /**
     * With CONTENT_LINK_ONLY the header is hidden. The test then drives the page's WebViewClient
     * by hand to check the progress bar and which urls leave the web view.
     */
    @Test
    public void linkAloneAndRouting() {
        long id = insert("a", "2024-01-01T00:00:00Z", null);
        RSSClassicContentActivity a = open(id, RSSClassicContentActivity.CONTENT_LINK_ONLY);
        View p = page(a, id);
        assertEquals(View.GONE, p.findViewById(R.id.content_header).getVisibility());
        WebView web = p.findViewById(R.id.content_web);
        ShadowWebView sw = shadowOf(web);
        WebViewClient client = sw.getWebViewClient();
        // Calling the client's callbacks directly does what the web view's own page events would:
        // starting a page shows the progress bar and finishing it hides the bar.
        client.onPageStarted(web, "http://127.0.0.1/a", null);
        assertEquals(View.VISIBLE, p.findViewById(R.id.content_progress).getVisibility());
        client.onPageFinished(web, "http://127.0.0.1/a");
        assertEquals(View.GONE, p.findViewById(R.id.content_progress).getVisibility());

        // Each getNextStartedActivity call removes the oldest started intent from the shadow's
        // queue, so a null afterwards shows that the last call started nothing.
        ShadowActivity sa = shadowOf(a);
        // A tel: url becomes an ACTION_DIAL intent and a mailto: url an intent carrying the same
        // uri; neither loads in the page.
        client.shouldOverrideUrlLoading(web, "tel:123");
        assertEquals(Intent.ACTION_DIAL, sa.getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "mailto:a@b.c");
        assertEquals("mailto:a@b.c", sa.getNextStartedActivity().getDataString());
        // An http url with no hit test result set stays in the web view and loads there.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/next");
        assertNull(sa.getNextStartedActivity());
        assertEquals("http://127.0.0.1/next", sw.getLastLoadedUrl());
        // An SRC_ANCHOR_TYPE hit test result makes the urls that follow look like tapped links; an
        // android_asset file url still stays in the web view, while an http one leaves as
        // ACTION_VIEW.
        sw.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "x"));
        client.shouldOverrideUrlLoading(web, "file:///android_asset/a.html");
        assertNull(sa.getNextStartedActivity());
        assertEquals("file:///android_asset/a.html", sw.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1/tap");
        Intent out = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1/tap", out.getDataString());
    }

    /**
     * Opens on first, moves the pager to second and shares through B. It then checks that the
     * share text comes from the page on screen and that the choice reaches a history file another
     * ShareHistory can read back.
     */
    @Test
    public void sharesCurrentEntryAndKeepsHistory() throws Exception {
        long first = insert("first", "2024-01-02T00:00:00Z", null);
        insert("second", "2024-01-01T00:00:00Z", null);
        RSSClassicContentActivity a = open(first, 0);
        ArrayList<View> items = new ArrayList<>();
        // Finds the action bar's Share item by its text. Its provider is wrapped by
        // ActionBarSherlock, and unwrapping it must give the activity's own shareProvider.
        a.getWindow().getDecorView().findViewsWithText(items, "Share", View.FIND_VIEWS_WITH_TEXT);
        assertSame(a.shareProvider, ((ActionProviderWrapper) ((ActionMenuItemView) items.get(0)).getItemData().getActionProvider()).unwrap());
        // With this name the history is stored in flow.xml in the files dir, which the test reads
        // below.
        a.shareProvider.historyName = "flow";
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
        SubMenu menu = new MenuBuilder(a).addSubMenu("share");
        // Fills a fresh submenu with one item per target: A at index 0 and B at index 1.
        a.shareProvider.onPrepareSubMenu(menu);
        assertEquals("B", menu.getItem(1).getTitle().toString());
        ((MenuItemImpl) menu.getItem(1)).invoke();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("share.B.Send", started.getComponent().getClassName());
        // The share text is the current entry's title, a newline and its link, so it names second,
        // the page moved to, and not first, the page opened.
        assertEquals("second\nhttp://127.0.0.1/second", started.getStringExtra(Intent.EXTRA_TEXT));
        File file = app.getFileStreamPath("flow.xml");
        // The history is written asynchronously, so the test waits until the file exists and names
        // the chosen B component.
        await(() -> file.exists() && new String(Files.readAllBytes(file.toPath())).contains("B.Send"));

        // Copying the file under another name and loading it as "read" shows the record is read
        // back from disk. With no history A would be the default, so B coming out as default means
        // the stored choice counted.
        Files.copy(file.toPath(), app.getFileStreamPath("read.xml").toPath());
        ShareHistory read = ShareHistory.get(app, "read");
        read.setIntent(send);
        await(() -> read.getDefaultActivity().activityInfo.name.equals("share.B.Send"));
    }

    /**
     * The provider is built on the application context, not an activity, and records under history
     * "default". ShareHistory.get with that name reaches the same history.
     */
    @Test
    public void defaultTargetAndEnabledChecker() {
        ShareActionProvider provider = new ShareActionProvider(app);
        provider.historyName = "default";
        provider.setShareIntent(send);
        ShareHistory history = ShareHistory.get(app, "default");
        // With no choice recorded, the first registered target, A, is the default;
        // setDefaultActivity(1) then moves B to the front.
        assertEquals("share.A.Send", history.getDefaultActivity().activityInfo.name);
        history.setDefaultActivity(1);
        assertEquals("share.B.Send", history.getDefaultActivity().activityInfo.name);
        // With enabledChecker forced to true, invoking the first submenu item is expected to start
        // no activity through the application.
        provider.enabledChecker = () -> true;
        SubMenu menu = new MenuBuilder(app).addSubMenu("share");
        provider.onPrepareSubMenu(menu);
        ((MenuItemImpl) menu.getItem(0)).invoke();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
