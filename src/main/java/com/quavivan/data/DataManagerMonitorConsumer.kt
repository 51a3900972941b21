/*
 * Delegates consumer monitoring to a static DataManager forwarder with the receiver and view
 * contract.
 */
package com.quavivan.data

import navigation.ViewContract

internal suspend fun DataManager.monitorConsumer(navProvider: ViewContract) {
  DataManager.forwardMonitorConsumer(this, navProvider)
}
