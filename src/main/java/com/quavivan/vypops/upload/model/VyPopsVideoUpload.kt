package com.quavivan.vypops.upload.model

/**
 * Holds state and metadata around the upload of a Vy-Pops video file on the local disk.
 */
open class VyPopsVideoUpload {
    /**
     * A new upload starts PENDING, with ids at 0 and filePath null until set.
     */
    var status: VyPopsVideoUploadStatus = VyPopsVideoUploadStatus.PENDING
    var steerId: Int = 0
    var questionId: Int = 0
    var displayedId: Int = 0
    var filePath: String? = null
}
