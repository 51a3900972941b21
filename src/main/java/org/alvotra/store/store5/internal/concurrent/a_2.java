package org.alvotra.store.store5.internal.concurrent;

import kotlin.coroutines.Continuation;

/**
 * Declares two abstract methods, a and b, each taking a c_2 and a Continuation, in Kotlin's
 * suspending-call shape.
 */
public abstract class a_2 {
    public abstract Object a(kotlinx.coroutines.sync.c_2 mutex, Continuation continuation);

    public abstract Object b(kotlinx.coroutines.sync.c_2 mutex, Continuation continuation);
}
