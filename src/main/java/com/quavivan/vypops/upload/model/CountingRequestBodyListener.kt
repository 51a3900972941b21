/*
 * Callback that receives the cumulative bytes written and the request body's total length.
 */
package com.quavivan.vypops.upload.model

internal interface CountingRequestBodyListener {

    fun onRequestProgress(bytesWritten: Long, contentLength: Long)
}
