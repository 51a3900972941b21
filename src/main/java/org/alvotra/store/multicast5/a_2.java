/*
 * Declares a, b and isEmpty; helper a_3.a decides emptiness by the collection returned from b, not
 * by calling isEmpty.
 */
package org.alvotra.store.multicast5;

import java.util.Collection;

interface a_2 {
    void a(c_2.b_2.b_3.c_3 downstream);

    Collection b();

    boolean isEmpty();

    abstract class a_3 {
        public static boolean a(a_2 downstreams) {
            return downstreams.b().isEmpty();
        }
    }
}
