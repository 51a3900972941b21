package com.quavivan.vypops.exception

/** A video upload that timed out or was cancelled. */
class VyPopsUploadException(message: String) : Exception(message)
