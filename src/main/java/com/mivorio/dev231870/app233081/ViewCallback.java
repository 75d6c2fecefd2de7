/*
 * Callbacks for when a layout is set up and when it is closed.
 */
package com.mivorio.dev231870.app233081;

import android.app.Activity;
import android.view.View;

public interface ViewCallback {

    void onSetup(Activity activity, View layout);

    void onClose();

}
