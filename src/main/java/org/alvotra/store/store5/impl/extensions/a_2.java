package org.alvotra.store.store5.impl.extensions;

/**
 * Static a returns TimeSources.DEFAULT.now() converted with toEpochMillis as a long.
 */
public abstract class a_2 {
    public static final long a() {
        return timing.TimeSources.DEFAULT.now().toEpochMillis();
    }
}
