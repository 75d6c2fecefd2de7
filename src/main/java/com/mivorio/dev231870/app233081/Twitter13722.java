package com.mivorio.dev231870.app233081;

import android.app.Activity;

public final class Twitter13722 extends Activity
{
	final TwitterSession twitterSession = new TwitterSession();

	final void onAuthorized()
	{
	}

	final void onAuthorizationFailed()
	{
	}
}
