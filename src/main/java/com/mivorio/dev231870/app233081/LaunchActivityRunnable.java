/*
 * Wraps a context and an intent so that an activity launch can be run later as a Runnable.
 */
package com.mivorio.dev231870.app233081;

import android.content.Context;
import android.content.Intent;

public final class LaunchActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public LaunchActivityRunnable(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The launch uses the context given at construction, not one supplied at run time.
        context.startActivity(intent);
    }

}
