/*
 * Builds the share submenu from a ShareHistory looked up by file name, showing each target's label
 * and icon in history order. Every item shares the single click listener. setShareIntent uses the
 * same lookup to give that history its visibility listener and then the intent. Because both
 * methods pass the current historyName, they work on one history only while the name stays
 * unchanged.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * The share item's submenu: one item a target of the share intent, in the order of the history
 * kept in the file historyName.
 */
public final class ShareActionProvider extends ActionProvider
{
    final Context context;
    /**
     * Passed to ShareHistory.get by both onPrepareSubMenu and setShareIntent.
     */
    String historyName = "share_history.xml";
    ShareEnabledChecker enabledChecker;
    private final ShareItemClickListener clickListener = new ShareItemClickListener(this, (byte) 0);

    public ShareActionProvider(final Context context)
    {
        super(context);
        this.context = context;
    }

    /** None: the item opens its submenu. */
    @Override
    public final View onCreateActionView()
    {
        return null;
    }

    @Override
    public final boolean hasSubMenu()
    {
        return true;
    }

    /** Item id = the target's index in the history. */
    @Override
    public final void onPrepareSubMenu(final SubMenu subMenu)
    {
        // The submenu is rebuilt on every prepare, so old items must go; without this they would
        // pile up.
        subMenu.clear();
        final ShareHistory history = ShareHistory.get(context, historyName);
        final PackageManager pm = context.getPackageManager();
        final int count = history.getActivityCount();
        for (int i = 0; i < count; i++)
        {
            final ResolveInfo target = history.getActivity(i);
            // Group 0, with both the id and the order set to i, so the menu keeps the history's
            // order: the third target gets id 2 and order 2.
            subMenu.add(0, i, i, target.loadLabel(pm)).setIcon(target.loadIcon(pm))
                    .setOnMenuItemClickListener(clickListener);
        }
    }

    /** The history's targets become those of this intent; chosen ones are started with it. */
    final void setShareIntent(final Intent intent)
    {
        final ShareHistory history = ShareHistory.get(context, historyName);
        // The visibility listener is installed before the intent, so it is already present when
        // the history takes the new intent.
        history.setCallback(new ShareVisibilityListener(this, (byte) 0));
        history.setIntent(intent);
    }
}
