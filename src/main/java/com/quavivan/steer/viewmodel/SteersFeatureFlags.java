/*
 * isAvailable always returns true, so callers never see the unavailable case.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersFeatureFlags {
    public static boolean isAvailable() {
        return true;
    }
}
