/*
 * Receives lists of steer IDs, loads each through the data manager and forwards the resulting
 * steer list to the wrapped collector.
 */
package com.quavivan.data

import com.quavivan.steer.model.Steer
import kotlinx.coroutines.flow.FlowCollector

class AllSteersMappedCollector(
    private val collector: FlowCollector<List<Steer>>,
    private val dataManager: DataManager,
) : FlowCollector<List<Int>> {
    override suspend fun emit(value: List<Int>) {
        val steers = buildList {
            for (steer in value) {
                val s =dataManager.loadOrDeleteCorruptedSteer(steer)
                // IDs whose load returns null are skipped, so the output may be shorter than the
                // input.
                if (null != s){
                    add(s)
                }
            }
        }
        collector.emit(steers)
    }
}
