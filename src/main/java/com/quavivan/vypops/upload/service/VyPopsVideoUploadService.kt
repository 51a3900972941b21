/*
 * Uploads a video file in two stages: it fetches an upload id and URL from VyPopsApi using the
 * stored API token, then PUTs the file as video/mp4 to that URL through an OkHttp client with no
 * interceptors. Byte counts from the request body are turned into whole-percent progress values
 * emitted on a channel flow, which startUpload collects and forwards to the caller's callback.
 * Timeouts and cancellation in either stage are rethrown as VyPopsUploadException, and the upload
 * id is returned once the PUT gets a successful response.
 */
package com.quavivan.vypops.upload.service

import android.util.Log
import com.quavivan.vypops.api.VyPopsApi
import com.quavivan.data.local.PrefsHelper
import com.quavivan.util.AppUtils
import com.quavivan.vypops.api.response.VideoUploadUrlResponse
import com.quavivan.vypops.exception.VyPopsUploadException
import com.quavivan.vypops.upload.model.CountingRequestBody
import com.quavivan.vypops.upload.model.CountingRequestBodyListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import app.logging.AppLog
import network.RequestBuilderWrapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

class VyPopsVideoUploadService(
    private val prefsHelper: PrefsHelper,
    private val vyPopsApi: VyPopsApi,
    private val okHttpClient: OkHttpClient,
    private val requestBuilderWrapper: RequestBuilderWrapper
) {

    // Copy of the shared client without any interceptors
    private val lazyClient = lazy<OkHttpClient> {
        okHttpClient.newBuilder()
            .apply {
                interceptors().clear()
                networkInterceptors().clear()
            }
            .build()
    }

    /**
     * Built on first access from the lazy above and reused for every later upload.
     */
    private val client: OkHttpClient
        get() = lazyClient.value

    /**
     * Throws NullPointerException when no API token is stored or the API yields a null response;
     * network errors from getUploadUrl propagate to startUpload.
     */
    private suspend fun getUploadDetails(): VideoUploadUrlResponse {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "getUploadDetails()")
        }
        var response: VideoUploadUrlResponse? = null

        prefsHelper.apiToken?.let { token ->
            response = vyPopsApi.getUploadUrl( token)
        } ?: throw NullPointerException("Null auth token for upload")

        return response ?: throw NullPointerException("Null auth token for upload")
    }

    private fun getReadableFileSize(file: File): String = AppUtils.formatFileSize(file.length())

    private fun uploadVideoFile(videoFile: File, url: String) = channelFlow {

        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "uploadVideoFile(file:${videoFile} (${getReadableFileSize(videoFile)}), url:$url)")
        }

        val listener = object : CountingRequestBodyListener {
            var lastProgress = 0
            override fun onRequestProgress(bytesWritten: Long, contentLength: Long) {
                // Whole percent of bytes written, for example 512 of 2048 bytes gives 25; only a
                // change of percentage is sent, so many small writes within one percent produce a
                // single value.
                val progress = (bytesWritten.toFloat() * 100 / contentLength).toInt()
                if (progress != lastProgress) {
                    lastProgress = progress
                    // trySend does not suspend; if the value cannot be delivered, that is only
                    // logged and the upload carries on.
                    channel.trySend(progress).onFailure {
                        if (AppLog.isLoggable(Log.WARN, null)) {
                            AppLog.log(Log.WARN, null, it, "Encountered an error uploading video file at $progress%")
                        }
                    }
                }

                // Close the channel once there's nothing more to send.
                if (progress >= 100) {
                    if (AppLog.isLoggable(Log.DEBUG, null)) {
                        AppLog.log(Log.DEBUG, null, null, "upload is complete, closing flow")
                    }
                    channel.close()
                }
            }
        }

        val requestBuilder = requestBuilderWrapper.newRequestBuilder()
        val video = CountingRequestBody(videoFile.asRequestBody("video/mp4".toMediaType()), listener)

        val request = requestBuilder.url(url)
            .put(video)
            .build()

        // execute blocks inside the producer coroutine until the server responds; a non-successful
        // status throws IOException, which ends the flow and reaches the caller of startUpload
        // unwrapped.
        client.newCall(request).execute().use { response ->

            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "got response:$response")
            }

            if (!response.isSuccessful) throw IOException("Unexpected code $response")
        }

        // The request has finished, so the channel is closed here even if 100% was never
        // reported; awaitClose then returns and the flow completes.
        channel.close()
        awaitClose()

    }


    /**
     * Callers must also expect NullPointerException for a missing token, id or URL and IOException
     * for a rejected upload, since only timeouts and cancellation are wrapped.
     */
    @Throws(VyPopsUploadException::class)
    suspend fun startUpload(videoFile: File, onProgress: suspend (Int) -> Unit): String {
        val urlDetails = try {
            getUploadDetails()
        } catch (e: SocketTimeoutException) {
            //it catches here for timeout error during the get upload url api call
            throw VyPopsUploadException("Timeout when getting upload id and upload url from heroku")
        } catch (e: CancellationException) {
            throw VyPopsUploadException("Upload Job was cancelled because CancellationException thrown while job was in progress")
        }

        val uploadId = urlDetails.id ?: throw NullPointerException("No upload id")
        val url = urlDetails.url ?: throw NullPointerException("No upload url")


        // Adapts the suspend callback to a FlowCollector so each emitted percentage reaches
        // onProgress in order.
        val collector = VideoUploadFlowCollector {
            onProgress.invoke(it)
        }

        try {
            // collect returns only when the flow completes, which happens once the channel is
            // closed after the response, so the upload id is returned only after the upload has
            // finished.
            uploadVideoFile(videoFile, url).collect(collector)
        } catch (e: SocketTimeoutException) {
            //it catches here for timeout error during the video upload to mux
            throw VyPopsUploadException("Timeout when uploading video to mux")
        } catch (e: CancellationException) {
            throw VyPopsUploadException("Upload Job was cancelled because CancellationException thrown while job was in progress")
        }

        return uploadId
    }

    private class VideoUploadFlowCollector(private val block: suspend (Int) -> Unit) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            block.invoke(value)
        }
    }
}
