/*
 * ArrayAdapter that renders TweetItems into twitter_list_row rows and reuses them through a
 * ViewHolder stored as each row's tag. A row shows the author's name and @handle, the tweet text
 * with mentions, hashtags and links tinted in linkColor, a date formatted against the current time
 * by DateFormatUtils, and a thumbnail from the shared ImageCache, with an ImageLoadCallback for
 * images that are not cached yet. Item ids are status ids, which backs hasStableIds.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

/** Boilerplate ArrayAdapter for TweetItem */
public final class TwitterAdapter extends ArrayAdapter<TweetItem>
{
	private final LayoutInflater inflater;
	
	private Context context = null;
	private ListView listView = null;
	private int rowLayoutId = -1;
	private int descriptionId = -1;
	private int dateId = -1;
	private int thumbnailId = -1;
	private int nameId = -1;
	private int screennameId = -1;
	private boolean imageLoadingEnabled = false;
	/**
	 * Taken from the secondary_color resource, or a fixed opaque ARGB constant when resources are
	 * missing or the color is not found.
	 */
	private int linkColor;
	private Bitmap placeholder = null;
	
	private ImageCache imageCache = ImageCache.getInstance();
	
	public TwitterAdapter(Context context, ArrayList<TweetItem> items, 
			ListView listView)
	{
		// The description TextView id is given to the base class too, though getView is overridden
		// and does all binding itself.
		super(context, R.layout.twitter_list_row, R.id.twitter_description, items);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.rowLayoutId = R.layout.twitter_list_row;
		this.descriptionId = R.id.twitter_description;
		this.dateId = R.id.twitter_date;
		this.thumbnailId = R.id.thumbnail;
		this.nameId = R.id.twitter_name;
		this.screennameId = R.id.twitter_screenname;
		
		this.listView = listView;
		final Resources res = context.getResources();
		if (res != null)
		{
			try
			{
			linkColor = res.getColor(R.color.secondary_color);
			}
			catch (Resources.NotFoundException e)
			{
			linkColor = 0xFF0084C1;
			}
		}
		else
		{	
		    linkColor = 0xFF0084C1;
		}
	}
	
	/**
	 * Tints one entity range. Negative offsets are ignored. A range running past the text is
	 * shifted back whole: with 100 characters, 98..103 gives an offset of 3 and becomes 95..100.
	 * Any IndexOutOfBoundsException still raised is swallowed, so a bad entity just stays
	 * untinted.
	 */
	private void applyLinkSpan(Spannable spanText, int start, int end, int textLength)
	{
    	if ((spanText != null) && (start >= 0) && (end >= 0))
    	{
    		//shift the span back when it ends past the end of the text
    		int offSet = 0;
    		if (end > textLength) offSet = end - textLength;
    		
    		try
    		{
    		spanText.setSpan(new ForegroundColorSpan(linkColor), 
    				start - offSet, end - offSet, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    		}
    		catch (IndexOutOfBoundsException e)
    		{ //do nothing
    		}
    	}
	}
    
    @Override
    public final long getItemId(final int position)
    { 
        final TweetItem item = getItem(position);
        return (item != null && item.hasStatus()) ? item.getId() : -1;
    }
	/**
	 * Valid because getItemId returns the status id, which stays with the same tweet however the
	 * list is reordered.
	 */
	@Override
	public final boolean hasStableIds()
	{ return true; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Inflated with attachToRoot false, because the ListView adds the row itself.
			convertView = inflater.inflate(rowLayoutId, parent, false);
			if (convertView != null)
			{
				final ViewHolder holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(nameId);
				holder.screennameView =
						(TextView) convertView.findViewById(screennameId);
				holder.descriptionView =
						(TextView) convertView.findViewById(descriptionId);
				holder.dateView = 
						(TextView) convertView.findViewById(dateId);
				holder.thumbnailView = (ImageView) convertView.findViewById(thumbnailId);
				convertView.setTag(holder);
			}
		}
		if (convertView != null)
		{
			// A holder exists only on rows inflated here; a row without one is returned unbound.
			final ViewHolder holder = (ViewHolder) convertView.getTag();
			final TweetItem item = getItem(position);
			if ((holder != null) && (item != null) && item.hasStatus())
			{
				if (holder.thumbnailView != null)
				{
					final String imageUrl = 
							(item.imageUrl != null) ? item.imageUrl : "";
					final ImageLoadCallback callback = 
							new ImageLoadCallback(holder.thumbnailView, imageUrl);
					// The tag records the URL this row now expects. It is left in place on a miss
					// while the callback is outstanding and cleared on a cache hit.
					holder.thumbnailView.setTag(imageUrl);
					final Drawable img = 
							imageCache.load(imageUrl, callback);
					if (img != null)
					{
						holder.thumbnailView.setImageDrawable(img);
						holder.thumbnailView.setTag(null);
					}
					else
					{
						// A recycled row shows no image until its own loads, not the previous author's.
						holder.thumbnailView.setImageDrawable(null);
					}
				}
				String userName = item.getUserName();
				String userSN = item.getScreenName();
				// Example: name "Bob" and handle "bob" show "Bob" over "@bob"; an empty name with
				// handle "bob" shows "@bob" on the name line and leaves the handle line empty.
				if (!userSN.equals(""))
				{
					userSN = "@" + userSN;
				}
				if (userName.equals(""))
				{
					userName = userSN;
					userSN = "";
				}
				if (holder.nameView != null)
				{ holder.nameView.setText(userName); }
				if (holder.screennameView != null)
				{ holder.screennameView.setText(userSN); }
				if (holder.descriptionView != null)
				{
					final String tweetText = item.getText();
					// Length of the plain text, used by applyLinkSpan to clamp entity ranges.
					int textLength = tweetText.length();
					//add color to any links
					holder.descriptionView.setText(item.getText(), TextView.BufferType.SPANNABLE);
					final UserMentionEntity[] mentionArray = 
							(item.status != null) ? item.status.getUserMentionEntities() : null;
        			if (mentionArray != null)
        			{
        				final Spannable spanText = (Spannable) holder.descriptionView.getText();
        				for (UserMentionEntity mention : mentionArray)
        				{
        					applyLinkSpan(spanText, mention.getStart(), mention.getEnd(), textLength);
        				}
        			}
        			final HashtagEntity[] hashArray =
        					(item.status != null) ? item.status.getHashtagEntities() : null;
        			if (hashArray != null)
        			{
        				final Spannable spanText = (Spannable) holder.descriptionView.getText();
        				for (HashtagEntity hashtag : hashArray)
        				{
        					applyLinkSpan(spanText, hashtag.getStart(), hashtag.getEnd(), textLength);
        				}
        			}
        			final URLEntity[] urlArray =
        					(item.status != null) ? item.status.getURLEntities() : null;
        			if (urlArray != null)
        			{
        				final Spannable spanText = (Spannable) holder.descriptionView.getText();
        				for (URLEntity link : urlArray)
        				{
        					applyLinkSpan(spanText, link.getStart(), link.getEnd(), textLength);
        				}
        			}
				}
				if (holder.dateView != null)
				{
					final Date createDate = 
							(item.status != null) ? item.status.getCreatedAt() : null;
					// Reference time for the date text, taken anew on each bind.
					final Date currentDate = new Date();
					if (createDate != null)
					{
						holder.dateView.setText(DateFormatUtils.format(createDate, currentDate));
					}
					else
					{
						// Clears any date left over from a recycled row.
						holder.dateView.setText("");
					}
				}
			}
		}
		return convertView;
	}
}
