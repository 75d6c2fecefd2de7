/*
 * Visibility callback that delegates to the provider's enabledChecker and answers false when none
 * is set.
 */
package com.mivorio.dev231870.app233081;

final class ShareVisibilityListener implements ShareVisibilityCallback
{
    final ShareActionProvider provider;

    private ShareVisibilityListener(ShareActionProvider provider)
    {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored and only gives this constructor a distinct signature.
     */
    ShareVisibilityListener(ShareActionProvider provider, byte unused)
    {
        this(provider);
    }

    /**
     * See {@link ShareEnabledChecker#isEnabled()}
     */
    @Override
    public final boolean isEnabled()
    {
        // False lets a ShareHistory holding this callback go on to record the choice and return
        // the intent.
        boolean result = false;
        if (provider.enabledChecker != null)
        {
            result = provider.enabledChecker.isEnabled();
        }
        return result;
    }
}
