/*
 * A single-method callback interface with no arguments and no result.
 */
package com.mivorio.dev231870.app233081;

/** Runs the next step once an asynchronous action has ended. */
interface ActionCallback
{
	void onAction();
}
