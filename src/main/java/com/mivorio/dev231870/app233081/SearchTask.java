/*
 * An abstract AsyncTask that runs one Twitter search and reports its outcome on the main thread.
 * onPreExecute registers the task in the shared tasks map under its searchType. doInBackground
 * builds an application-only client from the bearer token and passes it to the subclass's own
 * doInBackground overload. onPostExecute removes the task and hands the callback either the items
 * or the exception kept by reportError. A cancelled task is removed in onCancelled and never
 * reaches the callback.
 */
package com.mivorio.dev231870.app233081;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.OAuth2Authorization;
import twitter4j.auth.OAuth2Token;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

/**
 * A search against Twitter with the session's token. It is in tasks, with its search type, from
 * its start to its end; its items, or the error that stopped it, go to the callback on the main
 * thread.
 */
abstract class SearchTask extends AsyncTask<String, Void, List<TweetItem>>
{
	/**
	 * Map shared with the owning activity: each key is a running task and its value is that task's
	 * searchType; the activity cancels every key when it is destroyed.
	 */
	final ConcurrentHashMap tasks;
	final TaskCallback callback;
	/** the session's bearer token */
	final String authKey;
	/** the signed-in account's screen name and name: null for an application-only session */
	final String authScreename;
	final String authUsername;
	final String searchType;
	final Paging paging;
	/** whether the search is to be repeated: no caller asks for it */
	final boolean shouldPoll;
	/**
	 * Set during the background work and read in onPostExecute; once it is set, the returned list
	 * is not passed on.
	 */
	private Exception error;

	SearchTask(final ConcurrentHashMap tasks, final TaskCallback callback, final String authKey,
			final String authScreename, final String authUsername, final String searchType,
			final Paging requestPaging, final boolean shouldPoll)
	{
		this.tasks = tasks;
		this.callback = callback;
		this.authKey = authKey;
		this.authScreename = authScreename;
		this.authUsername = authUsername;
		this.searchType = searchType;
		this.paging = requestPaging;
		this.shouldPoll = shouldPoll;
	}

	/**
	 * Subclasses search with the prepared client; to fail, they call reportError and may return
	 * anything.
	 */
	public abstract List<TweetItem> doInBackground(Twitter twt, String... params);

	/** Keeps the error that the callback gets instead of the items. */
	final void reportError(final Exception e)
	{
		error = e;
	}

	@Override
	protected final void onPreExecute()
	{
		// Registered on the main thread before the background work starts, so the owner can cancel
		// it from that point on.
		tasks.put(this, searchType);
	}

	@Override
	protected final List<TweetItem> doInBackground(final String... params)
	{
		// Only application-only auth is set up here: the request is signed with the bearer token
		// alone, with no consumer key.
		final Configuration conf = new ConfigurationBuilder().setApplicationOnlyAuthEnabled(true).build();
		final OAuth2Authorization auth = new OAuth2Authorization(conf);
		// Without a token the search goes unsigned, and the server's refusal is the error.
		if (authKey != null) auth.setOAuth2Token(new OAuth2Token("bearer", authKey));
		return doInBackground(new TwitterFactory(conf).getInstance(auth), params);
	}

	@Override
	protected final void onPostExecute(final List<TweetItem> items)
	{
		// Removed before the callback runs, so a callback that looks at tasks no longer sees this
		// one.
		tasks.remove(this);
		if (error != null)
		{
			callback.onTaskError(error);
		}
		else
		{
			callback.onTaskComplete(items);
		}
	}

	@Override
	protected final void onCancelled()
	{
		// AsyncTask calls this instead of onPostExecute once the task is cancelled, so a cancelled
		// search never reaches the callback.
		tasks.remove(this);
	}
}
