package com.mivorio.dev231870.app233081;

import java.util.ArrayList;
import java.util.Map;

public final class RssEntryBuilder 
{
    /**
     * Copies known keys into the list in a fixed order, skipping nulls. "ITEM" becomes a tag node
     * and the others become text elements.
     */
    public final void addEntry(ArrayList arraylist, FeedEntry feedentry, boolean flag, boolean flag1, boolean flag2)
    {
        Map map = feedentry.getValues();
        String s = (String)map.get("title");
        if (s != null)
            addText(arraylist, "title", s);
        String s1 = (String)map.get("guid");
        if (s1 != null)
            addText(arraylist, "guid", s1);
        String s2 = (String)map.get("link");
        if (s2 != null)
            addText(arraylist, "link", s2);
        String s3 = (String)map.get("description");
        if (s3 != null)
            addText(arraylist, "description", s3);
        String s4 = (String)map.get("content");
        if (s4 != null)
            addText(arraylist, "content", s4);
        String s5 = (String)map.get("pubdate");
        if (s5 != null)
            addText(arraylist, "pubdate", s5);
        String s6 = (String)map.get("updated");
        if (s6 != null)
            addText(arraylist, "updated", s6);
        String s7 = (String)map.get("encoded");
        if (s7 != null)
            addText(arraylist, "encoded", s7);
        String s8 = (String)map.get("ITEM");
        if (s8 != null)
            arraylist.add(new EntryChildNode(this, com.xmlbuilder.core.model.NodeType.TAG, s8));
        feedentry.appendTo(arraylist);
        // flag1 appends everything and returns, so flag is ignored when flag1 is set. When this
        // branch is skipped, !flag1 is always true below.
        if (flag1)
        {
            feedentry.appendAllTo(arraylist);
            return;
        }
        if (flag)
        {
            feedentry.appendChildrenTo(arraylist, !flag1, flag2);
        }
    }

    public static void addText(ArrayList arraylist, String s, String s1)
    {
        // The key becomes the element name, with no attributes.
        arraylist.add(new XmlElement(com.xmlbuilder.core.model.NodeType.CHARACTER, s1, new String[0], s));
    }
}
