/*
 * Keeps the class name ending in m0 as a mutable static literal.
 */
package com.quavivan.ui.verify;

public abstract class WaitViewModelRef {
  public static String className = "com.quavivan.ui.verify.m0";
}
