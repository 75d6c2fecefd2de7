/*
 * Maps each ItemAction ordinal to a fixed case number from 1 to 3 for switching, and a slot left
 * at 0 has no case. Each catch skips a constant that is absent at run time.
 */
package com.mivorio.dev231870.app233081;

final class ItemActionSwitchMap
{
    static final int[] cases = new int[ItemAction.values().length];

    static
    {
        try
        {
            cases[ItemAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            cases[ItemAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            cases[ItemAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) { }
    }
}
