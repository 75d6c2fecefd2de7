/*
 * A LinearLayout that keeps an open flag and hides itself with a slide. open() sets the flag and
 * shows the panel at once, with no animation. close() clears the flag and starts a 300 ms downward
 * slide, and PanelAnimationListener hides the panel when the slide ends. The flag goes into
 * SavedState as an int after the parent's state, and on restore it sets visibility straight away
 * without animating.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides out of view when it closes, and keeps whether it is open across
 * recreation.
 */
public final class SlidingPanel extends LinearLayout
{
    /**
     * Starts true, so a panel that has never been closed counts as open.
     */
    private boolean open = true;

    public SlidingPanel(final Context context)
    {
        super(context);
    }

    public SlidingPanel(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final boolean isOpen()
    {
        return open;
    }

    public final void open()
    {
        open = true;
        setVisibility(VISIBLE);
    }

    /** Slides the panel down by its own height; PanelAnimationListener then makes it GONE. */
    public final void close()
    {
        // The flag turns false as soon as the slide starts, so isOpen() is already false while the
        // panel is still visible and moving.
        open = false;
        // The Y offset runs from 0 to 1.0 of the panel's own height, so a 100 px panel ends 100 px
        // lower.
        final Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        slideOut.setDuration(300);
        slideOut.setAnimationListener(new PanelAnimationListener(this));
        // The animation only shifts what is drawn and leaves the layout alone; the listener
        // removes the panel from the layout afterwards.
        startAnimation(slideOut);
    }

    @Override
    protected final Parcelable onSaveInstanceState()
    {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected final void onRestoreInstanceState(final Parcelable state)
    {
        // The cast requires a state made by onSaveInstanceState here; any other Parcelable throws
        // ClassCastException.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        open = savedState.open;
        setVisibility(open ? VISIBLE : GONE);
    }

    static final class SavedState extends BaseSavedState
    {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean open;

        SavedState(final Parcelable superState)
        {
            super(superState);
        }

        /** The byte argument only tells this constructor apart; it reads what writeToParcel wrote. */
        SavedState(final Parcel in, final byte unused)
        {
            super(in);
            // Reads in the same order that writeToParcel writes: the parent's data first, then the
            // flag as an int.
            open = in.readInt() != 0;
        }

        @Override
        public final void writeToParcel(final Parcel out, final int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
        }
    }
}
