/*
 * Swaps a view for a newly inflated layout in the same spot within its parent and returns the new
 * view.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewReplacer {

    /**
     * Returns null and changes nothing if the view is null, no inflater is found, or the view has
     * no parent.
     */
    public static View replaceView(View view, int layoutId) {
        if (view != null) {
            final Context context = view.getContext();
            final LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                final ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    // The index is saved before removal, so the new view takes the old view's
                    // place and the order of its siblings is kept.
                    int index = parent.indexOfChild(view);
                    parent.removeView(view);
                    // Passing the parent with attach set to false lets the inflated root take
                    // layout parameters suited to that parent without being added twice.
                    view = inflater.inflate(layoutId, parent, false);
                    parent.addView(view, index);

                    return view;
                }
            }
        }

        return null;
    }

}
