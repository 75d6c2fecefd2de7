/*
 * An immutable holder that ties a node type and name to the builder that created it. It has no
 * behavior of its own.
 */
package com.mivorio.dev231870.app233081;

import com.xmlbuilder.core.model.NodeType;

/**
 * A node that RssEntryBuilder adds for an entry's tag, such as its ITEM.
 */
final class EntryChildNode
{
    final RssEntryBuilder builder;
    final NodeType type;
    final String name;

    EntryChildNode(final RssEntryBuilder builder, final NodeType type, final String name)
    {
        this.builder = builder;
        this.type = type;
        this.name = name;
    }
}
