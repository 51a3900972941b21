/*
 * Records a VyPops video upload for a steer, with its file path and status, as a new database row.
 */
package com.quavivan.data

import com.quavivan.vypops.upload.model.VyPopsVideoUpload
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus

internal suspend fun DataManager.saveVyPopsVideoUpload(
  steerId: Int,
  videoFilePath: String,
  status: VyPopsVideoUploadStatus,
) {
  // Built empty, then filled field by field before insertion.
  val vyPopsVideoUpload = VyPopsVideoUpload()
  vyPopsVideoUpload.steerId = steerId
  vyPopsVideoUpload.filePath = videoFilePath
  vyPopsVideoUpload.status = status

  DataManager.getDatabaseProvider(this).vyPopsVideoUploadDao().insert(vyPopsVideoUpload)
}
