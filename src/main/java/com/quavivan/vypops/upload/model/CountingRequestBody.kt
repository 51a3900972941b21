/*
 * Wraps an OkHttp request body to report upload progress: writeTo sends the delegate's bytes
 * through a counting sink, which passes the running total and full length to the listener after
 * each write.
 */
package com.quavivan.vypops.upload.model

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

internal class CountingRequestBody(private val delegate: RequestBody, private val listener: CountingRequestBodyListener): RequestBody() {

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {

        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            bytesWritten += byteCount

            listener.onRequestProgress(bytesWritten, contentLength())
        }

    }

    private var countingSink: CountingSink ?= null

    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {

        // Each writeTo makes a new sink, so the count restarts at zero if the body is written
        // again.
        countingSink = CountingSink(sink)
        val bufferedSink = countingSink?.buffer()

        delegate.writeTo(bufferedSink!!)

        // Flushing pushes the remaining buffered bytes through the counting sink, so the last
        // progress callback fires.
        bufferedSink.flush()

    }

}
