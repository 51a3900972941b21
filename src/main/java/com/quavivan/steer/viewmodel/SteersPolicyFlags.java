/*
 * isSupported always returns true, so callers never see the unsupported case.
 */
package com.quavivan.steer.viewmodel;

public abstract class SteersPolicyFlags {
    public static boolean isSupported() {
        return true;
    }
}
