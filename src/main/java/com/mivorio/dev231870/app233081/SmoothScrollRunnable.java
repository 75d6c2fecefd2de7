/*
 * Animates the header scroll of a pull-to-refresh view from fromY to toY over 190 ms along an
 * accelerate-decelerate curve, reposting itself on the handler every 16 ms. The first run only
 * records the start time, and stop removes any pending run.
 */
package com.mivorio.dev231870.app233081;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable
{
    private final Interpolator interpolator;
    final PullToRefreshBase refreshView;
    private final int toY;
    private final int fromY;

    private final Handler handler;

    private boolean continueRunning;
    private int currentY;
    private long startTime;

    public SmoothScrollRunnable( PullToRefreshBase refreshView, Handler handler, int fromY, int toY )
    {
        this.refreshView = refreshView;
        continueRunning = true;
        startTime = -1L;
        currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop()
    {
        continueRunning = false;
        handler.removeCallbacks(this);
    }

    public final void run()
    {
        if ( startTime == -1L )
        {
            startTime = System.currentTimeMillis();
        }
        else
        {
            // Scales elapsed time to the range 0 to 1000 over 190 ms; for example, 95 ms gives
            // 500, and anything past 190 ms is clamped to 1000.
            long progress = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000L) / 190L, 1000L), 0L);
            // With fromY -100 and toY 0, halfway gives an interpolation of 0.5, so deltaY is -50
            // and currentY is -50. At 1000, currentY lands exactly on toY.
            int deltaY = Math.round(interpolator.getInterpolation( (float)progress / 1000F) * (fromY - toY) );
            currentY = fromY - deltaY;
            refreshView.setHeaderScroll(currentY);
        }

        // Stops once the target is reached or after stop has been called.
        if ( continueRunning && toY != currentY )
        {
            handler.postDelayed( this, 16L );
        }
    }
}
