package com.quavivan.event

/** Every BaseActivity finishes. */
class AppQuitEvent
