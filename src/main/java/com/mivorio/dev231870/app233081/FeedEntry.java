/*
 * Holds one feed item's values in insertion order, plus nested child entries. It flattens both
 * into a list through RssEntryBuilder.addText. appendTo emits only keys outside KNOWN_KEYS.
 * appendChildrenTo walks the children depth first and can emit a TAG XmlElement for each child's
 * ITEM value. The collections use raw types, so callers must store String keys and values, because
 * anything else fails at the casts.
 */
package com.mivorio.dev231870.app233081;

import com.xmlbuilder.core.model.NodeType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One feed item: its values, keyed as RssEntryBuilder reads them ("title", "link", ..., and "ITEM"
 * for its tag), and its child entries.
 */
public final class FeedEntry
{
    /** The keys that RssEntryBuilder.addEntry copies itself. */
    private static final List KNOWN_KEYS = Arrays.asList("title", "guid", "link", "description",
            "content", "pubdate", "updated", "encoded", "ITEM");

    /**
     * A LinkedHashMap keeps the order in which values were added, and that is the order they are
     * emitted.
     */
    final Map values = new LinkedHashMap();
    final ArrayList children = new ArrayList();

    public final Map getValues()
    {
        return values;
    }

    /** Adds the entry's other values, those that addEntry does not copy by name, as text elements. */
    public final void appendTo(final ArrayList list)
    {
        for (final Object key : values.keySet())
        {
            // For an entry holding title and author, only author is added here.
            if (!KNOWN_KEYS.contains(key))
                RssEntryBuilder.addText(list, (String) key, (String) values.get(key));
        }
    }

    /** Adds every descendant entry with its tag. */
    public final void appendAllTo(final ArrayList list)
    {
        appendChildrenTo(list, true, true);
    }

    /**
     * Adds each child entry's values, preceded by its tag when withTags is set, and the children's
     * own children too when recursive is set.
     */
    public final void appendChildrenTo(final ArrayList list, final boolean withTags, final boolean recursive)
    {
        for (final Object child : children)
        {
            final FeedEntry entry = (FeedEntry) child;
            final String tag = (String) entry.values.get("ITEM");
            // A child with no ITEM value contributes its text but no tag element.
            if (withTags && tag != null)
                list.add(new XmlElement(NodeType.TAG, null, new String[0], tag));
            for (final Object key : entry.values.keySet())
            {
                // ITEM is skipped here. It was already emitted as the tag, or is left out entirely
                // when withTags is false.
                if (!"ITEM".equals(key))
                    RssEntryBuilder.addText(list, (String) key, (String) entry.values.get(key));
            }
            // The walk is depth first: a child's own children follow right after its values,
            // before the next sibling.
            if (recursive)
                entry.appendChildrenTo(list, withTags, true);
        }
    }
}
