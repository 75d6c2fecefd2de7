/*
 * Holds the app's bearer token. authorize asks Twitter for a token on a background thread using
 * the consumer key and secret. On the main thread it stores the result, which is null on failure,
 * and then always runs the callback. isAuthorized tells the callback which case happened.
 */
package com.mivorio.dev231870.app233081;

import android.os.AsyncTask;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/** The app's application-only OAuth2 session with Twitter. */
final class TwitterSession
{
	/** the bearer token, null until the app is authorized */
	String token;

	final boolean isAuthorized()
	{
		return token != null;
	}

	/** Asks for a bearer token off the main thread, then runs the callback on it. */
	final void authorize(final String consumerKey, final String consumerSecret, final ActionCallback callback)
	{
		new AsyncTask<Void, Void, String>()
		{
			@Override
			protected String doInBackground(final Void... params)
			{
				try
				{
					return new TwitterFactory(new ConfigurationBuilder().setApplicationOnlyAuthEnabled(true)
							.setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret).build())
							.getInstance().getOAuth2Token().getAccessToken();
				}
				catch (final TwitterException e)
				{
					// A failure yields null, so the token is cleared and the callback still runs.
					return null;
				}
			}

			@Override
			protected void onPostExecute(final String result)
			{
				// The token is stored before the callback runs, so the callback sees the new
				// value.
				token = result;
				callback.onAction();
			}
		}.execute();
	}
}
