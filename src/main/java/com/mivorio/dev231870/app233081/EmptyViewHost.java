/*
 * PullToRefreshListView calls this on its inner list after first adding the empty view to its own
 * layout.
 */
package com.mivorio.dev231870.app233081;

import android.view.View;

/**
 * A list whose setEmptyView is routed through its owner; the owner reaches the list's own
 * setEmptyView through callSuperSetEmptyView.
 */
interface EmptyViewHost
{
    void callSuperSetEmptyView(View emptyView);
}
