/*
 * Declares three swipe directions; declaration order gives Left ordinal 0, Initial 1, Right 2.
 */
package com.quavivan.common.view.control

enum class SwipeDirection {
    Left, Initial, Right
}
