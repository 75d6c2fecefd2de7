/*
 * Supplies an array of class names for a given context.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;

public interface ClassNameProvider {
	String[] getClassNamesArray(Context context);
}
