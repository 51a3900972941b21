/*
 * Callable wrapper that forwards a key and consumer to the data manager's insertConsumer.
 */
package com.quavivan.data

import com.quavivan.data.model.Consumer

class ConsumerInsertReference(private val receiver: DataManager) {

    suspend operator fun invoke(
        key: Int,
        input: Consumer,
    ) {
        return receiver.insertConsumer(key, input)
    }
}
