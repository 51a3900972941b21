package com.quavivan.testenv

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * On a device WorkManager lives as long as its process and is set up once from App's configuration.
 * Robolectric makes a new App for every test in the same class loader, so this drops the previous
 * test's WorkManager (its worker factory and database belong to the previous App) before each
 * application starts.
 */
class FreshWorkManager : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val workManager = Thread.currentThread().contextClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            workManager.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
