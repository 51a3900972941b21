/*
 * Keeps one IdentityManager per instance name, each built with its own IdentityStorageImpl and
 * DefaultIdentityListener. getInstance creates it on the first request and returns the same object
 * for every later request with that name.
 */
package analytics.identity

import java.util.LinkedHashMap

class IdentityManager private constructor() {
    val storage: IdentityStorage
    val listener: IdentityListener

    init {
        storage = IdentityStorageImpl()
        listener = DefaultIdentityListener()
    }

    companion object {
        private val instances: MutableMap<String, IdentityManager> = LinkedHashMap<String, IdentityManager>()
        private val lock = Any()

        fun getInstance(instanceName: String): IdentityManager {
            synchronized(lock) {
                var instance = instances.get(instanceName)
                if (instance == null) {
                    instance = IdentityManager()
                    instances.put(instanceName, instance)
                }
                return instance
            }
        }
    }
}
