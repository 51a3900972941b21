package com.quavivan.vypops.recording.ui.view;

import android.net.Uri;

/**
 * Receives the outcome of a video recording.
 */
public interface VideoRecordingCallback {
    
    /**
     * Called with the URI of the saved video.
     */
    void onRecordingSaved(Uri videoUri);
    
    /**
     * Called when recording fails.
     */
    void onRecordingError(Exception exception);
    
    /**
     * Called with the recording progress.
     */
    void onRecordingProgress(int seconds);
}
