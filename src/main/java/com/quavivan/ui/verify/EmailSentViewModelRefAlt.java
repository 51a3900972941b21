/*
 * Holds the same EmailSent class name as a mutable static literal.
 */
package com.quavivan.ui.verify;

public abstract class EmailSentViewModelRefAlt {
  public static String className = "com.quavivan.ui.verify.EmailSentViewModel";
}
