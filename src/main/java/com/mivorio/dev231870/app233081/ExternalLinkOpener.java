/*
 * Opens a URL string with an ACTION_VIEW intent started from the given context.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener
{
	/**
	 * Hands the link to whatever app views it, such as the browser. ActivityNotFoundException
	 * reaches the caller when no app does.
	 */
	public static void openLink(final Context context, final String url)
	{
		// Uri.parse does not validate, so a malformed string reaches the resolving app as it is.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
