package com.quavivan.util

import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus. [post] is sticky: a subscriber registering later still gets the latest event
 * of each type. [postEvent] reaches only the subscribers registered at the time.
 */
open class EventBusHelper(private val bus: EventBus = EventBus.getDefault()) {

    open fun post(event: Any) = bus.postSticky(event)

    fun postEvent(event: Any) = bus.post(event)

    fun postDelayed(event: Any, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed({ post(event) }, delayMillis)
    }

    fun register(subscriber: Any) {
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun removeStickyEvent(event: Any) = bus.removeStickyEvent(event)
}
