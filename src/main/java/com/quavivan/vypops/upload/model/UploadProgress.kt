package com.quavivan.vypops.upload.model

import androidx.annotation.StringRes

/**
 * Supply a progress fraction [0.0->1.0] and a string resource to inform the user.
 */
data class UploadProgress(
    val progressFraction: Float,
    @StringRes val progressTextStringRes: Int
) {
    /**
     * -1f lies outside the 0.0 to 1.0 range, so empty cannot be mistaken for real progress.
     */
    companion object {
        /**
         * Placeholder to pass to UI
         */
        val empty: UploadProgress = UploadProgress(-1f, 0)
    }
}
