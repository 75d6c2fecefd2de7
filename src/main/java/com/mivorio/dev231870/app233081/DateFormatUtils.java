/*
 * Parses feed dates by trying RSS and Atom patterns in turn, and the first pattern that reads the
 * whole trimmed string wins. It also formats dates relative to now through Android's DateUtils, at
 * minute resolution.
 */
package com.mivorio.dev231870.app233081;

import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatUtils
{
	/**
	 * RSS dates (RFC 822, as in pubDate, with or without the day name and the seconds) and Atom
	 * dates (RFC 3339, with or without fractions of a second).
	 */
	private static final String[] PATTERNS = {
		"EEE, d MMM yyyy HH:mm:ss z",
		"EEE, d MMM yyyy HH:mm z",
		"d MMM yyyy HH:mm:ss z",
		"d MMM yyyy HH:mm z",
		"yyyy-MM-dd'T'HH:mm:ssXXX",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
	};

	/**
	 * Returns null for a null string or one that no pattern reads whole.
	 */
	public static Date parseDate(final String text)
	{
		if (text == null) return null;
		final String trimmed = text.trim();
		for (final String pattern : PATTERNS)
		{
			// Each attempt gets its own formatter with Locale.US, so English day and month names
			// parse whatever the device locale is.
			final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
			// Non-lenient parsing rejects out-of-range fields such as day 32, instead of rolling
			// them into the next month.
			format.setLenient(false);
			final ParsePosition position = new ParsePosition(0);
			final Date date = format.parse(trimmed, position);
			// A partial match is rejected. For "Mon, 5 Jan 2015 10:00 GMT extra" the position
			// stops short of the end, so the next pattern is tried.
			if (date != null && position.getIndex() == trimmed.length()) return date;
		}
		return null;
	}

	/** The date relative to now, in words: "5 minutes ago", "Yesterday", ... */
	public static String formatRelativeDate(final Date date, final Date now)
	{
		// The minimum resolution is one minute, so the span is never expressed in seconds.
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
				DateUtils.MINUTE_IN_MILLIS).toString();
	}

	/** The same, abbreviated: "5 min. ago", as a tweet's date. */
	public static String format(final Date date, final Date now)
	{
		// FORMAT_ABBREV_RELATIVE shortens the unit words and keeps the same minute resolution.
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
				DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
	}
}
