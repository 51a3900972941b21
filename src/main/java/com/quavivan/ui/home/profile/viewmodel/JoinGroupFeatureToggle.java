/*
 * Reports whether the join group feature is on; it always returns true.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class JoinGroupFeatureToggle {

    public static boolean isJoinGroupEnabled() {
        return true;
    }
}
