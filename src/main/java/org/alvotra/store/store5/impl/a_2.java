package org.alvotra.store.store5.impl;

import kotlin.jvm.functions.Function2;

import org.alvotra.store.store5.SourceOfTruth;

/**
 * Abstract base implementing SourceOfTruth, with a static helper c declared to return Function2.
 */
public abstract class a_2 implements SourceOfTruth {
    public static final Function2 c(a_2 sourceOfTruth) {
        throw null;
    }
}
