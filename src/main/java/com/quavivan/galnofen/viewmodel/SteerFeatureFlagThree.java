/*
 * Reports this flag as on: isEnabled takes no input and always returns true.
 */
package com.quavivan.galnofen.viewmodel;

public abstract class SteerFeatureFlagThree {
    public static boolean isEnabled() {
        return true;
    }
}
