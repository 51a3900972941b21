/*
 * Event for an expired background session; showMessage defaults to true.
 */
package com.quavivan.event

data class BackgroundSessionExpiredEvent(val showMessage: Boolean = true)
