package com.quavivan.testenv

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Android's runtime always has a default handler for uncaught exceptions; a test JVM has none, and
 * Crashlytics (started by App) then ends the JVM with System.exit(1). This gives the test JVM one that
 * prints the exception, before each application starts. The SDKs App starts (Amplitude, Firebase) keep
 * working in the background after a test ends; what they throw once Robolectric has torn that test's
 * app down goes to this handler too, not to the next Compose test.
 */
class DefaultCrashHandler : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception on ${thread.name}")
                e.printStackTrace()
            }
        }
        Thread.currentThread().contextClassLoader.loadClass("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
    }
}
