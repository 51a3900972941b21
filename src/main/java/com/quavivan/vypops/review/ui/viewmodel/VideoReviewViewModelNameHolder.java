package com.quavivan.vypops.review.ui.viewmodel;

/**
 * Holds the fully qualified class name of the video review view model.
 */
public abstract class VideoReviewViewModelNameHolder {
    /**
     * Plain string, so renaming the view model class does not update it.
     */
    public static String viewModelClassName = "com.quavivan.vypops.review.ui.viewmodel.VyPopsVideoReviewViewModel";
}
