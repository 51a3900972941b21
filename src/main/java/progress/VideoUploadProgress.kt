package progress

/** A video upload's progress in percent, posted on the event bus; -1 before it starts. */
data class VideoUploadProgress(val progress: Int)
