package com.quavivan.data

import com.quavivan.steer.model.Steer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list of steer IDs from the given flow to the steers loaded for them
 */
class AllSteersMappedFlow(
    private val flow: Flow<List<Int>>,
    private val dataManager: DataManager
) : Flow<List<Steer>> {
    /**
     * Each collect subscribes to the upstream flow again and maps its lists as they arrive.
     */
    override suspend fun collect(collector: FlowCollector<List<Steer>>) {
        flow.collect(AllSteersMappedCollector(collector, dataManager))
    }
}
