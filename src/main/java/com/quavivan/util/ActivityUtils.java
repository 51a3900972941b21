/*
 * Finishes an activity unless it is already finishing, so repeat calls do nothing.
 */
package com.quavivan.util;

import android.app.Activity;

public final class ActivityUtils {
    public static void finishActivity(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
