/*
 * Base for banner ads: subclasses supply a layout id, an enabled flag and fillView. show inflates
 * that layout, fills it, adds it to a container and, on small screens, schedules a slide-out
 * animation. The lifecycle hooks do nothing by default. FallbackManager sets listener and visible
 * on the banner it selects.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner {
    private boolean started = false;
    /**
     * FallbackManager.onSetup sets this to itself for the banner it picks.
     */
    ViewCallback listener;
    boolean visible = false;

    protected abstract boolean isEnabled();

    protected abstract boolean fillView(Activity activity, View view);

    protected abstract int getLayoutId();

    protected void onResume(Activity activity) {

    }

    protected void onPause(Activity activity) {

    }

    protected void onDestroy(Activity activity) {

    }

    public boolean show(Activity activity, ViewGroup container, SwipeDirection swipeDirection) {
        // The result stays false when activity or container is null, when the banner is disabled,
        // or when inflation gives no view. It becomes true only once the view has been added.
        boolean result = false;
        if ((activity != null && container != null)) {
            final LayoutInflater layoutInflater = activity.getLayoutInflater();
            final int layoutId = getLayoutId();
            View view = null;
            if ((isEnabled() && layoutInflater != null)) {
                // The view is inflated with a null parent, so the root's XML layout parameters are
                // dropped and the container's defaults apply on addView.
                view = layoutInflater.inflate(layoutId, null);
                if (view != null) {
                    // The boolean from fillView is not checked, so the view is added whatever it
                    // reports.
                    fillView(activity, view);
                }
            }
            if (view != null) {
                container.addView(view);


                // A null swipeDirection throws NullPointerException here, because switching on a
                // null enum always does.
                switch (swipeDirection) {
                    case DOWN:
                        if (ScreenUtils.isSmallScreen(activity)) {
                            final Handler h = new Handler();
                            // The view moves from its own position to one full view height below
                            // it (a y delta of 1 relative to itself). It runs for 500 ms with
                            // acceleration factor 1 and starts 20000 ms (20 s) after show.
                            final TranslateAnimation slideDown = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    1f
                            );
                            slideDown.setDuration(500);
                            slideDown.setInterpolator(new AccelerateInterpolator(1.0f));
                            slideDown.setAnimationListener(new AnimationViewListener(view));
                            // new Handler() binds to the calling thread, which must have a Looper.
                            // DelayedAnimationStarter holds the view weakly, so this pending post
                            // does not keep the banner alive.
                            h.postDelayed(new DelayedAnimationStarter(view, slideDown), 20000);
                        }
                        break;
                    case UP:

                        if (ScreenUtils.isSmallScreen(activity)) {
                            final Handler h = new Handler();
                            // Same as the DOWN case, but with a y delta of -1, so the view slides
                            // up one view height.
                            final TranslateAnimation slideUp = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    0f,
                                    Animation.RELATIVE_TO_SELF,
                                    -1f
                            );
                            slideUp.setDuration(500);
                            slideUp.setInterpolator(new AccelerateInterpolator(1.0f));
                            slideUp.setAnimationListener(new AnimationViewListener(view));
                            h.postDelayed(new DelayedAnimationStarter(view, slideUp), 20000);
                        }
                        break;
                    // NONE adds the banner without scheduling any animation.
                    case NONE:
                        break;
                }

                result = true;
            }
        }
        return result;
    }

    protected void onAttach(Activity activity) {

    }
}
