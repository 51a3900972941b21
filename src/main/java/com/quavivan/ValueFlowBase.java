package com.quavivan;

/**
 * Abstract and empty; subclasses must supply every method of Flow.
 */
public abstract class ValueFlowBase implements kotlinx.coroutines.flow.Flow {
}
