package com.quavivan.vypops.upload.ui.viewmodel;

/**
 * Holds the fully qualified class name of the video upload view model.
 */
public abstract class VideoUploadViewModelNameHolder {
    /**
     * Plain string, so renaming the view model class does not update it.
     */
    public static String viewModelClassName = "com.quavivan.vypops.upload.ui.viewmodel.VyPopsVideoUploadViewModel";
}
