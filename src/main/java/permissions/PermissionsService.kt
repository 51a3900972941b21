package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The two runtime permissions a video steer records with. The permission screens name the
 * microphone permission the "title" and the camera permission the "message".
 */
@Singleton
class PermissionsService @Inject constructor(@ApplicationContext private val context: Context) {

    /** How often the system was asked for each permission while it was missing. */
    private val requests = mutableMapOf<String, Int>()

    fun getPermissionTitle(): String = Manifest.permission.RECORD_AUDIO

    fun getPermissionMessage(): String = Manifest.permission.CAMERA

    /** True when both the microphone and the camera may be used. */
    fun isPermissionGranted() = missing().isEmpty()

    /** Counts a request about to be shown by the system for the permissions still missing. */
    fun requestPermission() {
        missing().forEach { requests[it] = (requests[it] ?: 0) + 1 }
    }

    /**
     * True while the system still shows its request: after the second refusal Android answers
     * every further request with a refusal, and only the app's settings page can grant.
     */
    fun shouldShowRationale() = missing().all { (requests[it] ?: 0) < MAX_SYSTEM_REQUESTS }

    private fun missing() = listOf(getPermissionTitle(), getPermissionMessage()).filter {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
}

private const val MAX_SYSTEM_REQUESTS = 2
