/*
 * Unit tests for smaller classes. They close a SlidingPanel and send its state through a real
 * Parcel. They send an AudioItem through a Parcel. They check the node order that
 * RssEntryBuilder.addEntry produces for each flag. They check three points of Easing.easeOutCubic.
 * The names helper turns a node list into "TYPE:name" words so that each order can be compared as
 * one string.
 */
package com.mivorio.dev231870.app233081;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xmlbuilder.core.model.NodeType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    @Test
    public void slidingPanelClosesToGoneAndRestoresClosed() {
        final android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final FrameLayout root = new FrameLayout(activity);
        final SlidingPanel panel = new SlidingPanel(activity);
        panel.setId(7);
        root.addView(panel, new ViewGroup.LayoutParams(100, 100));
        activity.setContentView(root);
        panel.close();
        // One second of looper time covers the 300 ms slide and the listener that runs at its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());

        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(panel.onSaveInstanceState(), 0);
        // Rewinds to the start so the read sees what was just written, which exercises
        // writeToParcel and CREATOR.
        parcel.setDataPosition(0);
        final Parcelable state = parcel.readParcelable(SlidingPanel.SavedState.class.getClassLoader());
        // A new panel starts open, so a false isOpen() can only come from the restored state.
        final SlidingPanel restored = new SlidingPanel(activity);
        restored.onRestoreInstanceState(state);
        assertFalse(restored.isOpen());
        assertEquals(View.GONE, restored.getVisibility());
    }

    @Test
    public void audioItemComesBackFromAParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem((byte) 0), 0);
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
    }

    private static String names(final ArrayList nodes) {
        final StringBuilder names = new StringBuilder();
        for (final Object node : nodes) {
            names.append(node instanceof XmlElement ? ((XmlElement) node).type + ":" + ((XmlElement) node).name
                    : ((EntryChildNode) node).type + ":" + ((EntryChildNode) node).name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void addEntryGivesKnownValuesTheItemTagAndChildrenByItsFlags() {
        final FeedEntry entry = new FeedEntry();
        // "ITEM" holds the entry's tag name; the other keys become CHARACTER nodes.
        entry.values.put("ITEM", "item");
        entry.values.put("link", "http://a/");
        entry.values.put("title", "A");
        entry.values.put("author", "me");
        final FeedEntry child = new FeedEntry();
        child.values.put("ITEM", "enclosure");
        child.values.put("url", "http://a/1.mp3");
        final FeedEntry grandchild = new FeedEntry();
        grandchild.values.put("ITEM", "thumb");
        child.children.add(grandchild);
        entry.children.add(child);
        final RssEntryBuilder builder = new RssEntryBuilder();

        final ArrayList own = new ArrayList();
        builder.addEntry(own, entry, false, false, false);
        // With all flags false only the entry's own values appear: title and link first, then the
        // item tag, then author.
        assertEquals("CHARACTER:title CHARACTER:link TAG:item CHARACTER:author", names(own));
        assertEquals(NodeType.CHARACTER, ((XmlElement) own.get(0)).type);
        assertEquals("A", ((XmlElement) own.get(0)).value);

        final ArrayList children = new ArrayList();
        builder.addEntry(children, entry, true, false, false);
        // The first flag adds the direct child, its enclosure tag followed by its url, after the
        // entry's own nodes.
        assertEquals(names(own) + " TAG:enclosure CHARACTER:url", names(children));

        final ArrayList all = new ArrayList();
        builder.addEntry(all, entry, false, true, false);
        // The second flag also reaches the grandchild and adds its thumb tag at the end.
        assertEquals(names(children) + " TAG:thumb", names(all));
    }

    @Test
    public void easeOutCubic() {
        assertEquals(0f, Easing.easeOutCubic(0f, 100f, 190f), 0.001f);
        // The three points fit c·(1−(1−t/d)³): t/d = 95/190 = 0.5, 1−0.5³ = 0.875, times 100 gives
        // 87.5.
        assertEquals(87.5f, Easing.easeOutCubic(95f, 100f, 190f), 0.001f);
        assertEquals(100f, Easing.easeOutCubic(190f, 100f, 190f), 0.001f);
    }
}
