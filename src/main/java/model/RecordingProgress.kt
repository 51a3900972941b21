package model

/** How far a recording has got: it stops at [MAX_RECORDING_SECONDS]. */
data class RecordingProgress(val elapsedSeconds: Int) {
    val seconds get() = elapsedSeconds

    val isRunning get() = elapsedSeconds > 0 && !isTimedOut

    val isTimedOut get() = elapsedSeconds >= MAX_RECORDING_SECONDS

    /** The seconds left, as the timer shows them. */
    val text get() = (MAX_RECORDING_SECONDS - elapsedSeconds).coerceAtLeast(0).toString()
}

const val MAX_RECORDING_SECONDS = 60
