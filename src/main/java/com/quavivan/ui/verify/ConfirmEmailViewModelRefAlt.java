/*
 * Holds the ConfirmEmail view-model name as one literal in a mutable static.
 */
package com.quavivan.ui.verify;

public abstract class ConfirmEmailViewModelRefAlt {
  public static String className = "com.quavivan.ui.verify.ConfirmEmailViewModel";
}
