package com.quavivan.vypops.review.ui.viewmodel;

/**
 * Feature flag for the video review module.
 */
public abstract class VideoReviewFeatures {
    
    /**
     * Always returns true, so the review module is never switched off.
     */
    public static boolean isEnabled() {
        return true;
    }
}
