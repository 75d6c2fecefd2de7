/*
 * Single-method contract reporting, as a boolean, whether a feature is enabled.
 */
package com.mivorio.dev231870.app233081;

public interface ShareEnabledChecker
{
    public boolean isEnabled();
}
