/*
 * Cache of drawables keyed by an integer id, used by the image loader and its worker.
 */
package com.mivorio.dev231870.app233081;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
    boolean hasDrawable(int id);
    Drawable getDrawable(int id);
    void putDrawable(int id, Drawable drawable);
}
