/*
 * Keeps the EmailSent view-model class name as a mutable static literal.
 */
package com.quavivan.ui.verify;

public abstract class EmailSentViewModelRef {
  public static String className = "com.quavivan.ui.verify.EmailSentViewModel";
}
