package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;

public final class ShareActionProvider extends ActionProvider
{
    final Context context;
    String historyName = "share_history.xml";
    ShareEnabledChecker enabledChecker;

    public ShareActionProvider(final Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public final View onCreateActionView()
    {
        return null;
    }
}
