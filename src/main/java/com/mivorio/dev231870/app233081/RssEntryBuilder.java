/*
 * Flattens one FeedEntry into a node list. Each known string field found in the entry's value map
 * becomes a character element named after the field, added in a fixed order, and an ITEM value
 * becomes a tag node. The entry then appends its own nodes, followed by all of its nodes or only
 * its children, depending on the flags.
 */
package com.mivorio.dev231870.app233081;

import com.xmlbuilder.core.model.NodeType;

import java.util.ArrayList;
import java.util.Map;

public final class RssEntryBuilder 
{
    /**
     * Fields with null values produce no element. Values must be Strings, or the cast throws
     * ClassCastException. recursive is only passed on to appendChildrenTo.
     */
    public final void addEntry(ArrayList list, FeedEntry entry, boolean withChildren, boolean withAll, boolean recursive)
    {
        Map values = entry.getValues();
        String title = (String)values.get("title");
        if (title != null)
            addText(list, "title", title);
        String guid = (String)values.get("guid");
        if (guid != null)
            addText(list, "guid", guid);
        String link = (String)values.get("link");
        if (link != null)
            addText(list, "link", link);
        String description = (String)values.get("description");
        if (description != null)
            addText(list, "description", description);
        String content = (String)values.get("content");
        if (content != null)
            addText(list, "content", content);
        String pubdate = (String)values.get("pubdate");
        if (pubdate != null)
            addText(list, "pubdate", pubdate);
        String updated = (String)values.get("updated");
        if (updated != null)
            addText(list, "updated", updated);
        String encoded = (String)values.get("encoded");
        if (encoded != null)
            addText(list, "encoded", encoded);
        String item = (String)values.get("ITEM");
        if (item != null)
            list.add(new EntryChildNode(this, NodeType.TAG, item));
        entry.appendTo(list);
        // withAll appends everything and returns, so withChildren is ignored when withAll is set.
        // When this branch is skipped, !withAll is always true below.
        if (withAll)
        {
            entry.appendAllTo(list);
            return;
        }
        if (withChildren)
        {
            entry.appendChildrenTo(list, !withAll, recursive);
        }
    }

    /**
     * Builds a character element that carries the value and the field name, with an empty
     * attribute array.
     */
    public static void addText(ArrayList list, String name, String value)
    {
        list.add(new XmlElement(NodeType.CHARACTER, value, new String[0], name));
    }
}
