/*
 * Wraps a value so that it can be read once: the first getContent call returns it and marks it
 * consumed, and every later call returns null. equals and hashCode include the consumed flag, so a
 * wrapper compares unequal to an unread copy of itself once it has been read.
 */
package com.quavivan.ui.base

open class SingleEvent<T>(private val content: T) {
    private var consumed = false

    /**
     * Reading is also the write: the flag flips on the first call, so a second observer of the
     * same instance gets null.
     */
    fun getContent(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SingleEvent<*>

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }

    override fun toString(): String {
        return "SingleEvent(content=$content, consumed=$consumed)"
    }
}
