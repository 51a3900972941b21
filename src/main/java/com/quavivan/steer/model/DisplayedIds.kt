/*
 * A list of integer rows whose capacity defaults to zero.
 */
package com.quavivan.steer.model

class DisplayedIds(
    capacity : Int = 0
) : ArrayList<IntArray>(capacity)
