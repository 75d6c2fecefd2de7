/*
 * Menu click handler that uses the clicked item's id as an index into the provider's share history
 * and starts the returned activity intent, launching nothing when chooseActivity returns null.
 */
package com.mivorio.dev231870.app233081;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener
{
    final ShareActionProvider provider;
    private ShareItemClickListener(ShareActionProvider provider)
    {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored and only gives this constructor a distinct signature.
     */
    ShareItemClickListener(ShareActionProvider provider, byte unused)
    {
        this(provider);
    }

	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
        // The instance is looked up by name on each click; on first use the lookup also queues the
        // history load.
        ShareHistory dataModel = ShareHistory.get(provider.context, provider.historyName);
        int itemId = item.getItemId();
        Intent launchIntent = dataModel.chooseActivity(itemId);
        if (launchIntent != null)
        {
            provider.context.startActivity(launchIntent);
        }
        // The click counts as consumed even when nothing was launched.
        return true;
	}
}
