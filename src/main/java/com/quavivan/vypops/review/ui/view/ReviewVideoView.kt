/*
 * Plays a video file by its absolute path and can replay it from the start. playVideo sets the
 * source, so restart has something to seek in only after playVideo has run.
 */
package com.quavivan.vypops.review.ui.view

import android.util.Log
import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

import app.logging.AppLog

import java.io.File

/**
 * The VideoView used to play a review vid
 */
class ReviewVideoView(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : VideoView(ctx, set, defStyle) {

    private lateinit var videoFile: File

    fun playVideo(videoFile: File) {
        if (AppLog.isLoggable(Log.INFO, null)) {
            AppLog.log(Log.INFO, null, null, "playVideo:$videoFile")
        }
        this.videoFile = videoFile
        setVideoPath(videoFile.absolutePath)
        startPlayback()
    }

    private fun startPlayback() {
        // The view takes focus before playback starts.
        requestFocus()
        start()
    }

    fun restart() {
        // Seeking to 0 ms rewinds the video to the start before playback resumes.
        seekTo(0)
        startPlayback()
    }
}
