/*
 * Holds one node's type, value, attributes and name in final fields; RssEntryBuilder.addEntry
 * fills lists with these.
 */
package com.mivorio.dev231870.app233081;

import com.xmlbuilder.core.model.NodeType;

/**
 * One element of a node list: its type, its text value, its attributes and its name.
 */
public final class XmlElement
{
    final NodeType type;
    final String value;
    /**
     * The array is kept exactly as passed in, so a later change by the caller shows here.
     */
    final String[] attributes;
    final String name;

    public XmlElement(final NodeType type, final String value, final String[] attributes, final String name)
    {
        this.type = type;
        this.value = value;
        this.attributes = attributes;
        this.name = name;
    }
}
