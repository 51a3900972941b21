package com.quavivan.util

/** The device's Android version, for the work requests that depend on it. */
class AndroidVersion
