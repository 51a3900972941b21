/*
 * Forwards each accepted value to a listener that can be swapped at any time; accept throws
 * NullPointerException while no listener is set, including after it is cleared with null.
 */
package app.listener

import androidx.core.util.Consumer

open class DelegatingConsumer : Consumer<Any?> {

    private var listener: Consumer<Any?>? = null

    fun setListener(listener: Consumer<Any?>?) {
        this.listener = listener
    }

    override fun accept(t: Any?) =
        (listener ?: throw NullPointerException("Listener is not set.")).accept(t)
}
