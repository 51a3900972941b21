/*
 * Enumerates three steer sync states, including failure from an invalid license.
 */
package com.quavivan.data.local.worker.model

enum class SteerSyncState {
    Active,
    Idle,
    FailedWithInvalidLicense
}
