package org.alvotra.store.store5.internal.concurrent;

/**
 * Abstract type whose single method a returns this package's b_2.
 */
public abstract class c_2 {
    public abstract b_2 a();
}
