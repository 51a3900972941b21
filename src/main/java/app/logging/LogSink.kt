package app.logging

/**
 * A logging facility that [AppLog] dispatches to once planted.
 */
interface LogSink {

    fun isLoggable(priority: Int, tag: String?): Boolean

    fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?)
}

/**
 * Sink base that takes the entries at or above [maxPriority] and hands them on with the message
 * before the throwable.
 */
abstract class LogTree(private val maxPriority: Int) : LogSink {

    override fun isLoggable(priority: Int, tag: String?): Boolean = priority >= maxPriority

    override fun log(priority: Int, tag: String?, throwable: Throwable?, message: String?) =
        log(priority, tag, message, throwable)

    abstract fun log(priority: Int, tag: String?, message: String?, throwable: Throwable?)
}
