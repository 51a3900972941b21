package org.alvotra.store.store5.impl;

/**
 * Static a takes a d_2 and returns the parent package's d_2.
 */
public abstract class d_2 {
    public static final org.alvotra.store.store5.d_2 a(d_2 factory) {
        throw null;
    }
}
