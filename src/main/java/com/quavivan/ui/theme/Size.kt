package com.quavivan.ui.theme

/**
 * Declared smallest to largest, so compareTo and ordinal follow size order.
 */
enum class Size {
    VerySmall,
    Small,
    Medium,
    Large,
    ExtraLarge,
}
