package progress

import androidx.annotation.StringRes
import com.quavivan.R

/** A video upload's progress in percent, posted on the event bus; -1 before it starts. */
data class VideoUploadProgress(val percent: Int) {
    /** The fraction done; negative before the upload starts. */
    val progress: Float get() = percent / 100f

    @get:StringRes
    val status: Int get() = statusForPercent(percent)
}

/** What the upload screen says at [percent]. */
@StringRes
fun statusForPercent(percent: Int): Int = when {
    percent < 0 -> R.string.vypops_upload_pending
    percent < 100 -> R.string.vypops_upload_uploading
    else -> R.string.vypops_upload_done
}
