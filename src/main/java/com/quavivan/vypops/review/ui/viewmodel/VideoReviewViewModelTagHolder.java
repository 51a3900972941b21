package com.quavivan.vypops.review.ui.viewmodel;

/**
 * Holds the fully qualified class name of the video review view model.
 */
public abstract class VideoReviewViewModelTagHolder {
    /**
     * Same value as VideoReviewViewModelNameHolder; both must change together.
     */
    public static String viewModelClassName = "com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel";
}
