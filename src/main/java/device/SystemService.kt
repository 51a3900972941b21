package device

import android.content.Context

/** Facts about the installed app. */
class SystemService(private val context: Context) {
    /** When the app was first installed (epoch millis). */
    fun appInstallTime(): Long = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
}
