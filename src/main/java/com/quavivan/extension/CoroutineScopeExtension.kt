package com.quavivan.extension

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that runs [block] after [startDelay] and then
 * again after every [interval] for as long as [interval] is positive.
 */
fun CoroutineScope.timer(
    startDelay: Duration,
    block: suspend () -> Unit,
    interval: Duration
): Job = launch {
    delay(startDelay)
    block()
    delay(interval)
    // A zero or negative interval means block runs once only; an exception from block also ends
    // the job.
    while (interval > Duration.ZERO) {
        block()
        delay(interval)
    }
}
