package com.mivorio.dev231870.app233081;

/** picks the activity's next step from the state of its Twitter session */
final class TwitterActionCallback implements ActionCallback
{
	final Twitter13722 activity;
	TwitterActionCallback(Twitter13722 activity)
	{ this.activity = activity; }
	@Override
	public final void onAction()
	{ 
		// An authorized session moves on. Any other state takes the failure path.
		if (activity.twitterSession.isAuthorized())
		{
			activity.onAuthorized();
		}
		else
		{
			activity.onAuthorizationFailed();
		}
	}
	
}
