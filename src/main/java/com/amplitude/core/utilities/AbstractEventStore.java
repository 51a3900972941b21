/*
 * Abstract base that adds nothing to EventStoreContract; subclasses supply every method.
 */
package com.amplitude.core.utilities;

public abstract class AbstractEventStore implements EventStoreContract {}
