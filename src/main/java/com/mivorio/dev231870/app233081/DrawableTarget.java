/*
 * Callback that receives the drawable once an image request completes.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
	void onDrawableLoaded(Drawable drawable);
}
