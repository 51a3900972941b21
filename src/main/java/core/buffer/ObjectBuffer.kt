/*
 * Holds an element count, a backing array and an optional source. empty() returns one shared
 * zero-length instance instead of allocating a new buffer on each call.
 */
package core.buffer

import source.BufferSource

class ObjectBuffer(
    private var count: Int,
    private var buffer: Array<Any?>,
    private var source: BufferSource?
) {
    constructor(count: Int, buffer: Array<Any?>) : this(count, buffer, null)

    companion object {
        private val EMPTY = ObjectBuffer(0, emptyArray())
        fun empty(): ObjectBuffer = EMPTY
    }
}
