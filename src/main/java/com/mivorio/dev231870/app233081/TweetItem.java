/*
 * Wraps a twitter4j Status together with its author's profile image URL. The accessors return
 * placeholders when the status or its user is missing, so callers can read fields without null
 * checks.
 */
package com.mivorio.dev231870.app233081;

import twitter4j.Status;
import twitter4j.User;

public final class TweetItem
{
    /**
     * May be null; hasStatus reports this, and every accessor checks it first.
     */
    Status status = null;
    /** profile image URL of the tweet's author */
    final String imageUrl;
    public TweetItem(Status status, String imageUrl)
    {
        this.status = status;
        this.imageUrl = imageUrl;
    }
    
    public final boolean hasStatus()
    {
    	return (status != null);
    }
    public final long getId()
    {
    	// Yields -1 when there is no status, which matches the adapter's id for an empty row.
    	return (status != null) ? status.getId() : -1;
    }
    public final String getUserName()
    {
    	// Stays empty when either the status or its user is null.
    	String result = "";
    	if (status != null)
    	{
    		final User user = status.getUser();
    		if (user != null)
    		{
    			result = user.getName();
    		}
    	}
    	return result;
    }
    public final String getScreenName()
    {
    	String result = "";
    	if (status != null)
    	{
    		final User user = status.getUser();
    		if (user != null)
    		{
    			result = user.getScreenName();
    		}
    	}
    	return result;
    }
    public final String getText()
    {
    	// Empty text without a status keeps length and span math in the adapter from failing.
    	return (status != null) ? status.getText() : "";
    }
}
