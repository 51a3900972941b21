package com.quavivan.event

import com.quavivan.data.local.worker.model.SteerSyncState

/**
 * Generic event class used to represent the current state of a steer sync.
 */
data class SteerSyncEvent(val state: SteerSyncState)
