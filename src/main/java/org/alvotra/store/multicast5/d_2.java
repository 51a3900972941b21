package org.alvotra.store.multicast5;

/**
 * Positive arguments yield new b_2(i); zero or negative yield new e_2().
 */
public abstract class d_2 {
    private static final a_2 a(int i) {
        return i > 0 ? new b_2(i) : new e_2();
    }

    public static final a_2 b(int i) {
        return a(i);
    }
}
