/*
 * Reports whether the points feature is on; it always returns true.
 */
package com.quavivan.ui.home.points.viewmodel;

public abstract class PointsFeatureToggle {

    public static boolean isPointsEnabled() {
        return true;
    }
}
