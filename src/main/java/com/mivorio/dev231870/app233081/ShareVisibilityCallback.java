/*
 * A single yes-or-no check that ShareHistory makes before it starts a chosen target.
 */
package com.mivorio.dev231870.app233081;

/**
 * Asked by ShareHistory before it hands out a chosen target: true means the share is handled
 * elsewhere, and nothing is started.
 */
interface ShareVisibilityCallback
{
    boolean isEnabled();
}
