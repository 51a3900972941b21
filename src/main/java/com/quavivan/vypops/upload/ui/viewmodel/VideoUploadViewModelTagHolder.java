package com.quavivan.vypops.upload.ui.viewmodel;

/**
 * Holds the fully qualified class name of the video upload view model.
 */
public abstract class VideoUploadViewModelTagHolder {
    /**
     * Same value as VideoUploadViewModelNameHolder; both must change together.
     */
    public static String viewModelClassName = "com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel";
}
