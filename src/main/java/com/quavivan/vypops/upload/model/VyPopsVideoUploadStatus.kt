/*
 * Upload states for a video: waiting, in progress, or failed.
 */
package com.quavivan.vypops.upload.model

enum class VyPopsVideoUploadStatus{
    PENDING,
    UPLOADING,
    FAILED
}
