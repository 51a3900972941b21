package com.quavivan.testenv

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Android's runtime always has a default handler for uncaught exceptions; a test JVM has none, and
 * Crashlytics (started by App) then ends the JVM with System.exit(1). This gives the test JVM one that
 * prints the exception, before each application starts.
 */
class DefaultCrashHandler : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception on ${thread.name}")
                e.printStackTrace()
            }
        }
    }
}
