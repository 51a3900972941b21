package org.alvotra.store.store5.internal.concurrent;

/**
 * Abstract pair of accessors returning this package's a_2 and a coroutines-sync c_2.
 */
public abstract class b_2 {
    public abstract a_2 a();

    public abstract kotlinx.coroutines.sync.c_2 b();
}
