package com.quavivan;

/**
 * Abstract and empty; subclasses must supply every method of e_2.
 */
public abstract class ValueFlowBase implements kotlinx.coroutines.flow.e_2 {
}
