/*
 * Answers every HTML image request with the adapter's shared transparent placeholder and ignores
 * the source.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter
    implements Html.ImageGetter
{

    EmptyImageGetter()
    {
    }

    public final Drawable getDrawable(String s)
    {
        return RssCursorAdapter.placeholder;
    }
}
