/*
 * Lists the three button variants, Normal, Outline and Borderless, in declaration order.
 */
package com.quavivan.ui.theme

enum class ButtonType {
    Normal, Outline, Borderless
}
