/*
 * Row's child views cached in its tag, sparing repeated findViewById calls when rows are recycled.
 */
package com.mivorio.dev231870.app233081;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	TextView nameView = null;
	TextView screennameView = null;
	TextView descriptionView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	int flags = 0;
}
