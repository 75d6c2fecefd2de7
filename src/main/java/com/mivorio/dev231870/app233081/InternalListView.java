/*
 * A ListView that hands setEmptyView to its owning pull-to-refresh view. callSuperSetEmptyView
 * gives the owner a way to reach the stock ListView behaviour without passing through this
 * redirect. getContextMenuInfo is made public so outside code can read it.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView
    implements EmptyViewHost
{
	final PullToRefreshListView owner;
    public InternalListView(PullToRefreshListView owner ,Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.owner = owner;
    }

    public final ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return super.getContextMenuInfo();
    }

    public final void setEmptyView(View emptyView)
    {
        owner.setEmptyView(emptyView);
    }

    @Override
    public final void callSuperSetEmptyView(View emptyView)
    {
        super.setEmptyView(emptyView);
    }
}
