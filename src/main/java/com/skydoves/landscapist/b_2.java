/*
 * Interface with one method, a, which takes no arguments and returns nothing.
 */
package com.skydoves.landscapist;

public interface b_2 {
    void a();
}
