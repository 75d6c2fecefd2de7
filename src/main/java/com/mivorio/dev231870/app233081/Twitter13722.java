/*
 * The activity wires a pull-to-refresh list, an empty view and an adapter over one shared items
 * list, then asks the session for an app token. onAuthorized starts the first search with no
 * paging, and each pull starts another search for tweets newer than the top one. Each search is a
 * TweetSearchTask registered in tasks, and onDestroy cancels whatever is still running. A
 * successful result is added to the top of items and the adapter is refreshed. An error shows the
 * unavailable text, and both paths end the refresh spinner.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;

/**
 * The dashboard's Twitter section: authorizes the app, then lists the tweets that match the
 * section's query, newest first. A refresh puts the newer tweets on top.
 */
public final class Twitter13722 extends Activity
		implements TaskCallback, PullToRefreshBase.OnRefreshListener
{
	final TwitterSession twitterSession = new TwitterSession();
	/** the searches still running, cancelled when the activity ends */
	final ConcurrentHashMap tasks = new ConcurrentHashMap();
	/**
	 * The same instance the adapter shows; index 0 is the newest tweet, because results are always
	 * inserted at the front.
	 */
	private final ArrayList<TweetItem> items = new ArrayList<TweetItem>();
	private PullToRefreshListView listView;
	private TextView emptyView;
	private TwitterAdapter adapter;

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter);
		listView = (PullToRefreshListView) findViewById(R.id.tweets);
		emptyView = (TextView) findViewById(R.id.tweets_empty);
		listView.setEmptyView(emptyView);
		adapter = new TwitterAdapter(this, items, listView.getRefreshableView());
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(this);
		twitterSession.authorize(getString(R.string.twitter_consumer_key),
				getString(R.string.twitter_consumer_secret), new TwitterActionCallback(this));
	}

	@Override
	protected final void onDestroy()
	{
		// The map's iterator tolerates concurrent removal, which matters because each cancelled
		// task removes itself in onCancelled.
		for (final Object task : tasks.keySet())
		{
			((SearchTask) task).cancel(true);
		}
		super.onDestroy();
	}

	final void onAuthorized()
	{
		search(null);
	}

	final void onAuthorizationFailed()
	{
		emptyView.setText(R.string.twitter_unavailable);
	}

	/** Searches for the tweets newer than the one on top. */
	@Override
	public final void onRefresh()
	{
		// Paging with one long sets since_id: with id 500 on top, only tweets with ids above 500
		// are asked for, and an empty list asks for everything.
		search(items.isEmpty() ? null : new Paging(items.get(0).getId()));
	}

	private void search(final Paging paging)
	{
		// The token is passed as it stands and may be null; with null there is no signed-in
		// account, and the last argument turns polling off.
		new TweetSearchTask(tasks, this, twitterSession.token, null, null, "search", paging, false)
				.execute(getString(R.string.twitter_query));
	}

	@Override
	public final void onTaskComplete(final List<TweetItem> found)
	{
		// found keeps its own order above the old items, so a task must return its tweets newest
		// first.
		items.addAll(0, found);
		adapter.notifyDataSetChanged();
		// Also called after the first search, which was not started by a pull.
		listView.onRefreshComplete();
	}

	@Override
	public final void onTaskError(final Exception error)
	{
		// The text is only seen while the list is empty; the items already shown are kept.
		emptyView.setText(R.string.twitter_unavailable);
		listView.onRefreshComplete();
	}
}
