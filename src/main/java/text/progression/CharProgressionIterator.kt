/*
 * Yields chars from start toward end by step, stopping after the element equal to end. An empty
 * range starts with hasNext false.
 */
package text.progression

import java.util.NoSuchElementException

// Implementation of CharIterator based on progression parameters
class CharProgressionIterator(start: Char, end: Char, private val step: Int) : CharIterator() {
    private val last = end.toInt()
    private var hasNextElement = if (step > 0) start <= end else start >= end
    private var nextValue = if (hasNextElement) start.toInt() else last

    override fun hasNext(): Boolean = hasNextElement
    override fun nextChar(): Char {
        val value = nextValue
        // For 'a' to 'c' with step 1, it yields a, then b, then c, which clears the flag.
        if (value == last) {
            if (!hasNextElement) throw NoSuchElementException()
            hasNextElement = false
        }
        else nextValue += step
        return value.toChar()
    }
}
