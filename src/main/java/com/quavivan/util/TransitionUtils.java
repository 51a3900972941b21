package com.quavivan.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

/**
 * Shared-element transitions between screens: a view's transition name must equal the name in the
 * Pair passed when the next screen is started.
 */
public final class TransitionUtils {
    private TransitionUtils() {
    }

    public static void setTransitionName(View view, String name) {
        ViewCompat.setTransitionName(view, name);
    }

    @SafeVarargs
    public static void startActivityWithTransition(Activity activity, Intent intent, Pair<View, String>... sharedElements) {
        activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements).toBundle());
    }
}
