/*
 * Receives the result of a SearchTask that was not cancelled, through exactly one of the two
 * methods.
 */
package com.mivorio.dev231870.app233081;

import java.util.List;

/** Gets what a SearchTask found, or the error that stopped it, on the main thread. */
interface TaskCallback
{
	void onTaskComplete(List<TweetItem> items);

	void onTaskError(Exception error);
}
