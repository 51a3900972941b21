/*
 * Holds the same m0 class name as a mutable static literal.
 */
package com.quavivan.ui.verify;

public abstract class WaitViewModelRefAlt {
  public static String className = "com.quavivan.ui.verify.m0";
}
