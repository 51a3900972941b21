package com.quavivan.testenv

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device WorkManager, the default EventBus and Remote Config live as long as their process, set
 * up with its App and main thread. Robolectric makes a new App and main looper for every test in the
 * same class loader, so this drops the previous test's instances (WorkManager's worker factory and
 * database, the bus's main-thread poster, Remote Config's activated values) before each application
 * starts.
 */
class FreshProcessState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val loader = Thread.currentThread().contextClassLoader
        val statics = mapOf(
            "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
            "org.greenrobot.eventbus.EventBus" to listOf("defaultInstance"),
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig" to listOf("instance"),
        )
        for ((type, fields) in statics) {
            val owner = loader.loadClass(type)
            for (name in fields) owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
