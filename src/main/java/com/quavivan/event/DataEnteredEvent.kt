package com.quavivan.event

/** Posted by the registration pages on each edit (false) and on the keyboard's action (true). */
data class DataEnteredEvent(val isSubmit: Boolean)
