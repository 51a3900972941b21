package app.logging

import android.util.Log
import java.util.IllegalFormatException

/**
 * Wrapper for a set of logging facilities, i.e. implementations of the [LogSink]
 * interface.
 */
object AppLog {

    private val trees = mutableListOf<LogSink>()

    /**
     * This copy of trees is rebuilt on every plant. Logging reads this array without taking the
     * lock, so a plant during dispatch never disturbs an iteration already in progress.
     */
    private var cachedTrees = emptyArray<LogSink>()

    @JvmStatic
    fun plant(
        logSink: LogSink
    ): Unit =
        synchronized(trees) {
            trees.add(logSink)
            cachedTrees = trees.toTypedArray()
        }

    @JvmStatic
    fun verbose(
        message: String?,
        vararg args: Any?
    ) {
        // Every entry point passes a null tag, so sinks decide by priority alone.
        if (isLoggable(Log.VERBOSE, null)) {
            dispatch(Log.VERBOSE, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun debug(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.DEBUG, null)) {
            dispatch(Log.DEBUG, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun info(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.INFO, null)) {
            dispatch(Log.INFO, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun warn(
        throwable: Throwable
    ) {
        if (isLoggable(Log.WARN, null)) {
            // This throwable-only form dispatches an empty message.
            dispatch(Log.WARN, null, throwable, "")
        }
    }

    @JvmStatic
    fun warn(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.WARN, null)) {
            dispatch(Log.WARN, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun warn(
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.WARN, null)) {
            dispatch(Log.WARN, null, throwable, message.format(args))
        }
    }

    @JvmStatic
    fun error(
        throwable: Throwable
    ) {
        if (isLoggable(Log.ERROR, null)) {
            dispatch(Log.ERROR, null, throwable, "")
        }
    }

    @JvmStatic
    fun error(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.ERROR, null)) {
            dispatch(Log.ERROR, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun error(
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.ERROR, null)) {
            dispatch(Log.ERROR, null, throwable, message.format(args))
        }
    }

    @JvmStatic
    fun wtf(
        throwable: Throwable
    ) {
        if (isLoggable(Log.ASSERT, null)) {
            dispatch(Log.ASSERT, null, throwable, "")
        }
    }

    @JvmStatic
    fun wtf(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.ASSERT, null)) {
            dispatch(Log.ASSERT, null, null, message.format(args))
        }
    }

    @JvmStatic
    fun wtf(
        throwable: Throwable?,
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.ASSERT, null)) {
            dispatch(Log.ASSERT, null, throwable, message.format(args))
        }
    }

    /**
     * Returns true when at least one sink accepts the entry. Callers skip formatting when none
     * does.
     */
    fun isLoggable(
        priority: Int,
        tag: String?
    ): Boolean =
        cachedTrees.any { tree -> tree.isLoggable(priority, tag) }

    fun dispatch(
        priority: Int,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // Every planted sink receives the entry, in planting order. Nothing is filtered out here.
        cachedTrees.forEach {
            it.log(priority, tag, throwable, message)
        }
    }

    /**
     * A null message gives "". With no args the text is returned untouched, so a literal '%'
     * survives. A bad pattern, such as "%d" with "x", falls back to the raw text.
     */
    private fun String?.format(params: Array<out Any?>): String =
        if (this == null) {
            ""
        } else {
            try {
                if (params.isEmpty()) {
                    this
                } else {
                    String.format(this, *params)
                }
            } catch (e: IllegalFormatException) {
                this
            }
        }
}
