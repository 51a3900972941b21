/*
 * Holds one static switch for EmailSent; isEnabled always returns true.
 */
package com.quavivan.ui.verify;

public abstract class EmailSentFlags {
  public static boolean isEnabled() {
    return true;
  }
}
