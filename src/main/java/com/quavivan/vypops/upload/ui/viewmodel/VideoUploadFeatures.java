package com.quavivan.vypops.upload.ui.viewmodel;

/**
 * Feature flag for the video upload module.
 */
public abstract class VideoUploadFeatures {
    /**
     * Always returns true, so the upload module is never switched off.
     */
    public static boolean isEnabled() {
        return true;
    }
}
