/*
 * Runs a Twitter search for the first parameter string and turns the returned tweets into
 * TweetItems, substituting the original tweet for each retweet. Paging, when set, bounds the
 * results by max and since id. A TwitterException is passed to reportError and leaves the result
 * null. Cancellation before the search returns null; cancellation during conversion returns the
 * items built so far.
 */
package com.mivorio.dev231870.app233081;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.QueryResult;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterException;

/** Twitter search task */
final class TweetSearchTask extends SearchTask
{
	public TweetSearchTask(
			ConcurrentHashMap tasks, 
			TaskCallback callback,
			String authKey, String authScreename, 
			String authUsername, String searchType, 
			Paging requestPaging, boolean shouldPoll)
	{
		super(tasks, callback, authKey, authScreename, authUsername, searchType, requestPaging, shouldPoll);
	}
	@Override
	public final List<TweetItem> doInBackground(Twitter twt, String... params)
	{
		List<TweetItem> tweetItems = null;
		List<twitter4j.Status> statuses = null;
		if (params != null)
		{
			// Only the first element is used; a non-null but empty array throws here.
			final String queryString = params[0];
			if ((twt != null) && (!this.isCancelled()))
			{
				final Query query = new Query(queryString);
				if (paging != null)
				{
					// Both ids are copied whenever paging exists, so the Paging values decide the
					// range in both directions.
					query.setMaxId(paging.getMaxId());
					query.setSinceId(paging.getSinceId());
				}
				try
				{
					QueryResult result = twt.search(query);
					if (result != null)
					{
						statuses = result.getTweets();
					}
				}
				catch (TwitterException e)
				{
					e.printStackTrace();
					reportError(e);
				}
			}
		}
		if ((statuses != null) && (twt != null))
		{
			tweetItems = new ArrayList<TweetItem>();
			for (twitter4j.Status status: statuses)
			{
				if (this.isCancelled()) break;
				// A retweet is replaced by its original, so the row shows the original author and
				// text; if the original is missing, the retweet itself is kept.
				if (status.isRetweet())
				{
					twitter4j.Status base = status.getRetweetedStatus();
					if (base != null) status = base;
				}
				// Takes the image of whichever status remains after the retweet swap, so a retweet
				// shows the original author's picture.
				final String imageUrl = status.getUser().getProfileImageURL().toString();
				if (imageUrl != null) tweetItems.add(new TweetItem(status, imageUrl));
			}
		}
		return tweetItems;
	}
}
