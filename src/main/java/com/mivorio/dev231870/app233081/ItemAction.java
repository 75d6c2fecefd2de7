/*
 * Names three item actions: show content, open link in the app, or open it in a browser.
 */
package com.mivorio.dev231870.app233081;

public enum ItemAction
{
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER;
}
