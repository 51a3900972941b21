/*
 * Fans log calls out to every registered LogSink. Each level method first asks isLoggable whether
 * any sink takes the priority, then formats the message and hands it to dispatch. Sinks are added
 * with plant, which rebuilds a cached array under a lock so that logging threads read a snapshot
 * without locking. The short names and aliases forward to the same level methods, and the lambda
 * forms build their text only when a sink accepts the entry.
 */
package app.logging

import android.util.Log
import java.util.IllegalFormatException

/**
 * Wrapper for a set of logging facilities, i.e. implementations of the [LogSink]
 * interface.
 */
object AppLog {

    /**
     * Registration list, also used as the lock for plant; it is only touched inside that lock.
     */
    private val trees = mutableListOf<LogSink>()

    @Volatile
    private var cachedTrees = emptyArray<LogSink>()

    @JvmStatic
    fun plant(
        logSink: LogSink
    ): Unit =
        synchronized(trees) {
            trees.add(logSink)
            // A fresh copy is taken each time, so an array already being iterated by dispatch is
            // never mutated.
            cachedTrees = trees.toTypedArray()
        }

    @JvmStatic
    fun verbose(
        message: String?,
        vararg args: Any?
    ) {
        if (isLoggable(Log.VERBOSE, null)) {
            // The level methods pass a null tag, and the message is only formatted after the
            // isLoggable check passes, so filtered entries cost no formatting.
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
            // A throwable-only call sends an empty string as the message.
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

    /** The logger itself, for callers that hold it in a local. */
    @JvmStatic
    val instance: AppLog
        get() = this

    /**
     * Unlike the level methods, log skips the isLoggable check, dispatches directly and is the
     * only entry here that carries a tag.
     */
    @JvmStatic
    fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?) =
        dispatch(priority, tag, throwable, message)

    /**
     * The spread operator passes the original arguments through; without it the level method would
     * receive a single nested array as its only argument.
     */
    @JvmStatic
    fun v(message: String?, vararg args: Any?) = verbose(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = debug(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = info(message, *args)

    @JvmStatic
    fun w(message: String?, vararg args: Any?) = warn(message, *args)

    @JvmStatic
    fun w(throwable: Throwable?, message: String?, vararg args: Any?) = warn(throwable, message, *args)

    @JvmStatic
    fun w(throwable: Throwable) = warn(throwable)

    @JvmStatic
    fun e(message: String?, vararg args: Any?) = error(message, *args)

    @JvmStatic
    fun e(throwable: Throwable?, message: String?, vararg args: Any?) = error(throwable, message, *args)

    @JvmStatic
    fun e(throwable: Throwable) = error(throwable)

    // The lambda forms build the message only when a sink takes the entry.
    inline fun v(message: () -> String) = lazyLog(Log.VERBOSE, null, message)

    inline fun d(message: () -> String) = lazyLog(Log.DEBUG, null, message)

    inline fun i(message: () -> String) = lazyLog(Log.INFO, null, message)

    inline fun w(message: () -> String) = lazyLog(Log.WARN, null, message)

    inline fun wtf(message: () -> String) = lazyLog(Log.ASSERT, null, message)

    inline fun e(throwable: Throwable?, message: () -> String) = lazyLog(Log.ERROR, throwable, message)

    inline fun verbose(message: () -> String) = lazyLog(Log.VERBOSE, null, message)

    inline fun debug(message: () -> String) = lazyLog(Log.DEBUG, null, message)

    /**
     * Both of these go through log, so they skip isLoggable and their message is passed on
     * unformatted.
     */
    fun debug(throwable: Throwable?, message: String?) = log(Log.DEBUG, null, throwable, message)

    fun fatal(throwable: Throwable?, message: String?) = log(Log.ASSERT, null, throwable, message)

    /**
     * Because it is inline, the lambda is inlined at the call site, and message() runs only when
     * some sink accepts the priority.
     */
    inline fun lazyLog(priority: Int, throwable: Throwable?, message: () -> String) {
        if (isLoggable(priority, null)) {
            dispatch(priority, null, throwable, message())
        }
    }

    @JvmStatic
    fun logf(message: String?, vararg args: Any?) = debug(message, *args)

    /**
     * These single-argument aliases pass no args, so format returns the message unchanged, keeping
     * any literal % in it.
     */
    @JvmStatic
    fun logMessage(message: String?) = debug(message)

    @JvmStatic
    fun logWarn(message: String?) = warn(message)

    @JvmStatic
    fun warnMessage(message: String?) = warn(message)

    @JvmStatic
    fun wtfMessage(message: String?) = wtf(message)

    @JvmStatic
    fun infoFormat(message: String?, vararg args: Any?) = info(message, *args)

    @JvmStatic
    fun errorFormat(message: String?, vararg args: Any?) = error(message, *args)

    /**
     * It is public because the public inline lazyLog calls it. It returns true if at least one
     * sink accepts the priority, and false when no sink is planted.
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
        // Every sink receives the entry, whether or not its own isLoggable accepted it, so any
        // filtering for each sink is left to that sink's log.
        cachedTrees.forEach {
            it.log(priority, tag, throwable, message)
        }
    }

    /**
     * A null message becomes an empty string. For example, "%d items" with [3] gives "3 items",
     * while "%d items" with ["x"] throws an IllegalFormatException and returns the raw pattern.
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
