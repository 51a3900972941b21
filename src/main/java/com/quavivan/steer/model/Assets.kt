/*
 * A string list whose factory creates one presized to a collection and copies its items in.
 */
package com.quavivan.steer.model

class Assets(capacity: Int)
    : ArrayList<String>(capacity) {
    companion object {
        @JvmStatic
        fun from(strings: Collection<String>): Assets {
            val assets = Assets(strings.size)
            assets.addAll(strings)
            return assets
        }
    }
}
