/*
 * Holds the current Identity behind a fair read-write lock and notifies listener functions when a
 * stored identity differs from the previous one. An editor copies the fields of the identity that
 * is current at editIdentity, and its setters and applyActions change only those copies. commit
 * then passes the built Identity to setIdentity. Callbacks run outside both locks on a copied set.
 */
package analytics.identity

import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock

class IdentityStorageImpl : IdentityStorage {
    private val rwLock = ReentrantReadWriteLock(true)
    private var identity = Identity()
    private val identityLock = Any()
    private val listeners: MutableSet<(Identity) -> Unit> = LinkedHashSet<(Identity) -> Unit>()

    override fun editIdentity(): IdentityStorage.IdentityEditor {
        val identity = getIdentity()
        return IdentityEditorImpl(identity)
    }

    /** Stores the given identity and notifies the listeners if it changed.  */
    override fun setIdentity(identity: Identity) {
        // Read before the write lock is taken. The comparison below is structural because Identity
        // is a data class, so storing an equal copy triggers no callbacks.
        val old = this.getIdentity()

        // upgrade lock manually
        val readLock = rwLock.readLock()
        val writeHoldCount = rwLock.getWriteHoldCount()
        // A ReentrantReadWriteLock cannot upgrade a read lock to a write lock, so any read holds
        // this thread owns are released first. If the thread already holds the write lock, nothing
        // is released, because the write lock is reentrant.
        val readHoldCount = if (writeHoldCount == 0) rwLock.getReadHoldCount() else 0
        for (i in 0..<readHoldCount) {
            readLock.unlock()
        }

        val writeLock = rwLock.writeLock()
        writeLock.lock()
        try {
            this.identity = identity
        } finally {
            // Reacquiring the read holds before releasing the write lock is a permitted downgrade,
            // so the caller's read-hold count is the same on return.
            for (i in 0..<readHoldCount) {
                readLock.lock()
            }
            writeLock.unlock()
        }

        // retrieve listeners on the lock and execute the callbacks
        // so that we don't have to execute them while blocking
        if (identity != old) {
            val identityMonitor = identityLock
            val propListeners: Set<(Identity) -> Unit>
            synchronized(identityMonitor) {
                propListeners = this.listeners.toSet()
            }

            for (listener in propListeners) {
                listener.invoke(identity)
            }
        }
    }

    fun getIdentity(): Identity {
        val readLock = rwLock.readLock()
        readLock.lock()
        try {
            return identity
        } finally {
            readLock.unlock()
        }
    }

    inner class IdentityEditorImpl(identity: Identity) : IdentityStorage.IdentityEditor {
        private var userId: String?
        private var deviceId: String?
        private var userProperties: Map<String, Any>

        /** Initializes the builder with the previous values of the user, device ID and user properties.  */
        init {
            this.userId = identity.userId
            this.deviceId = identity.deviceId
            this.userProperties = identity.userProperties
        }

        /** Sets the userId value.  */
        override fun setUserId(userId: String?): IdentityStorage.IdentityEditor {
            this.userId = userId
            return this
        }

        /** Sets the deviceId value.  */
        override fun setDeviceId(deviceId: String?): IdentityStorage.IdentityEditor {
            this.deviceId = deviceId
            return this
        }

        override fun applyActions(actions: Map<String, Map<String, Any>>): IdentityStorage.IdentityEditor {
            // Works on a copy, leaving the seeding Identity's map untouched. Actions run in the
            // map's iteration order: from {a=1,b=2}, $unset {a=…} then $set {c=3} gives {b=2,c=3}.
            // $clearAll ignores its value, $unset uses only the keys, and unknown keys are
            // skipped.
            val userProperties: MutableMap<String, Any> = userProperties.toMutableMap()

            for (entry in actions.entries) {
                val key: String = entry.key
                val value: Map<String, Any> = entry.value
                when (key) {
                    AMP_OP_CLEAR_ALL -> userProperties.clear()

                    AMP_OP_UNSET -> {
                        for (property in value.entries) {
                            userProperties.remove(property.key)
                        }
                    }

                    AMP_OP_SET -> userProperties.putAll(value)
                }
            }
            this.userProperties = userProperties

            return this
        }

        /** Builds the new identity object and stores it.  */
        override fun commit() {
            val identity = Identity(
                userId = this.userId,
                deviceId = this.deviceId,
                userProperties = this.userProperties
            )
            this@IdentityStorageImpl.setIdentity(identity)
        }
    }

    companion object {
        /**
         * The dollar sign is escaped so Kotlin does not read it as a string template.
         */
        private const val AMP_OP_CLEAR_ALL = "\$clearAll"
        private const val AMP_OP_UNSET = "\$unset"
        private const val AMP_OP_SET = "\$set"
    }
}
