/*
 * Lists navigation targets; AppNavigator maps each to a screen or to closing.
 */
package com.quavivan.common.navigation.provider

enum class NavLocation {
    TERMS,
    EMAIL_CONFIRM,
    EMAIL_SENT,
    EMAIL_THANKS,
    DEFAULT,
}
