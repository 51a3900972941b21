/*
 * The two states of an expandable floating action button, visible only inside this module.
 */
package com.quavivan.ui.vypops

internal enum class ExpandableFabStates {

    Collapsed,
    Extended
}
