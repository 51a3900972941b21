/*
 * Holds the literal class name ending in b0 as a mutable static field.
 */
package com.quavivan.ui.verify;

public abstract class EmailVerifiedViewModelRefAlt {
  public static String className = "com.quavivan.ui.verify.b0";
}
