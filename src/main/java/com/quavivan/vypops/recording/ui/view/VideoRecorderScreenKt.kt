/*
 * Builds the video recording screen, where a Compose screen holds the recording, progress and
 * overlay state and drives a wrapped Android recorder view through a single Boolean. The wrapped
 * view's callbacks return through VideoRecorderListener into lambdas that update progress, save
 * the file through the view model or log errors. Navigation events from the view model are
 * collected and turned into navigator calls, with BackNavigation mapped to navigateUp. A
 * face-placement overlay shows first; once it is dismissed, the recording overlay's button toggles
 * recording, with a two-second lockout between presses.
 */
package com.quavivan.vypops.recording.ui.view

import android.util.Log
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import destinations.BackNavigation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.AppLog
import model.RecordingProgress
import com.ramcosta.composedestinations.spec.Direction as NavigationEvent
import viewmodel.RecordingViewModel

/**
 * Compares the desired isRecording flag with the view's own recording flag on every update, so a
 * start or stop command is issued only when the two differ.
 */
@Composable
internal fun VideoRecorderView(
    isRecording: Boolean = false,
    onStopFileCreated: (Uri) -> Unit,
    onProgressElapsedSeconds: (Int) -> Unit,
    onErrorOccurred: (Exception) -> Unit,
) {
    AndroidView(
        factory = { context ->
            VideoRecorderView(context).apply {
                // The listener is attached once, in factory, so it keeps the lambdas from the
                // first composition; later recompositions don't replace them.
                listener = VideoRecorderListener(
                    onStopFileCreated = onStopFileCreated,
                    onProgressElapsedSeconds = onProgressElapsedSeconds,
                    onErrorOccurred = onErrorOccurred
                )
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { videoRecorderView: VideoRecorderView ->
            if (!videoRecorderView.previewingRecordedVideo) {
                // Called on every update while no recorded video is being previewed, not only on
                // the first one.
                videoRecorderView.startPreview()
            }
            if (isRecording && !videoRecorderView.recording) {
                videoRecorderView.startRecording()
            } else if (!isRecording && videoRecorderView.recording) {
                videoRecorderView.stopRecording()
            } else {
                // Reached when both flags already agree, for example isRecording true with the
                // view already recording, which happens on any update that wasn't caused by a
                // toggle.
                if (AppLog.isLoggable(Log.WARN, null)) {
                    // The level 5 here equals Log.WARN, matching the check above.
                    AppLog.log(
                        5, null, null,
                        "Ignoring command. app.isRecording:${isRecording}, videoRecorderView.isRecording:${videoRecorderView.recording}"
                    )
                }
            }
        }
    )
}

@Composable
fun BackButton(onBack: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onBack, modifier = modifier) {
        Icon(
            Icons.Default.Close,
            contentDescription = null,
            tint = Color.White
        )
    }
}

@Composable
fun VideoRecorderScreen(
    viewModel: RecordingViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Keyed on Unit, so collection starts once and lasts while the screen stays in composition;
    // collectLatest cancels the handling of an event if a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.eventsFlow.collectLatest { navigationEvent: NavigationEvent ->
            if (navigationEvent == BackNavigation) navigator.navigateUp() else navigator.navigate(navigationEvent)
        }
    }
    // Starts true, so the face-placement overlay comes first; its pill button sets this to false,
    // and nothing here sets it back to true.
    val showError: MutableState<Boolean> = remember {
        mutableStateOf(true)
    }
    val isRecording: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val progress: MutableState<RecordingProgress> = remember {
        mutableStateOf(RecordingProgress(0))
    }
    val onBack: () -> Unit = {
        viewModel.sendNavigationEvent(destination = BackNavigation)
    }
    val coroutineScope = rememberCoroutineScope()
    // Keeps the record button from being toggled again for a short while after each press.
    val recordButtonEnabled = remember { mutableStateOf(true) }
    BackHandler(onBack = onBack)
    // Runs during composition. When a progress update reports a timeout, the desired flag is
    // cleared, and the recorder view's next update sees isRecording false while the view is
    // recording, so it calls stopRecording.
    if (progress.value.isTimedOut) {
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "recording timed out, stopping recording")
        }
        isRecording.value = false
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        VideoRecorderView(
            isRecording = isRecording.value,
            onStopFileCreated = { videoFile: Uri ->
                viewModel.saveRecording(videoFile)
            },
            onProgressElapsedSeconds = { elapsedSeconds: Int ->
                progress.value =
                    RecordingProgress(
                        elapsedSeconds = elapsedSeconds
                    )
            },
            onErrorOccurred = { e: Exception ->
                if (AppLog.isLoggable(Log.ERROR, null)) {
                    AppLog.log(Log.ERROR, null, e, "Error occurred:$e")
                }
            }
        )
        if (showError.value) {
            FacePlacementOverlay(
                onClickPillButton = { showError.value = false }
            )
        } else {
            RecordingOverlay(
                isRecording = isRecording.value,
                elapsedRecordTime = progress.value,
                question = viewModel.question,
                stimulus = viewModel.stimulus
            ) {
                // Example: a press at 0 s flips isRecording and disables the button. Presses
                // before the launched delay ends at 2 s are dropped, and after that the button
                // works again.
                if (recordButtonEnabled.value) {
                    recordButtonEnabled.value = false
                    isRecording.value = !isRecording.value
                    coroutineScope.launch {
                        delay(2000) // 2 seconds
                        recordButtonEnabled.value = true
                    }
                }
            }
        }
        // Hidden while recording, so this button offers back only when stopped; the BackHandler
        // above stays active in both cases.
        if (!isRecording.value) {
            // At the top corner: centred, it would lie over the overlay's buttons.
            BackButton(onBack, Modifier.align(Alignment.TopStart))
        }
    }
}
