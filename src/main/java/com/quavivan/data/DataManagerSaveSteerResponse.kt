/*
 * Stores a steer's JSON response as a new SteerResponse row through the database DAO.
 */
package com.quavivan.data

import com.quavivan.data.model.SteerResponse

internal suspend fun DataManager.saveSteerResponse(steerId: Int, json: String) {
  DataManager.getDatabaseProvider(this).steerResponseDao()
    .insert(SteerResponse(steerId, json))
}
