package com.mivorio.dev231870.app233081;

import android.os.AsyncTask;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Twitter;

abstract class SearchTask extends AsyncTask<String, Void, List<TweetItem>>
{
	final ConcurrentHashMap tasks;
	final TaskCallback callback;
	final String authKey;
	final String authScreename;
	final String authUsername;
	final String searchType;
	final Paging paging;
	final boolean shouldPoll;
	Exception error;

	SearchTask(ConcurrentHashMap tasks, TaskCallback callback, String authKey, String authScreename,
			String authUsername, String searchType, Paging requestPaging, boolean shouldPoll)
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

	public abstract List<TweetItem> doInBackground(Twitter twt, String... params);

	final void reportError(final Exception e)
	{
		error = e;
	}

	@Override
	protected final List<TweetItem> doInBackground(final String... params)
	{
		return doInBackground((Twitter) null, params);
	}
}
