/*
 * Exposes a mutable static class-name string, assembled once at class initialization by
 * StringBuilder appends.
 */
package com.quavivan.ui.verify;

public abstract class ConfirmEmailViewModelRef {
  /**
   * The pieces join to "com.quavivan.ui.verify.ConfirmEmailViewModel", matching
   * ConfirmEmailViewModelRefAlt.
   */
  public static String className = "com.quavivan" + new StringBuilder().append(".ui.verify.Confirm").append("E").append("mailV").append("ie").append("w").append("M").append("odel").toString();
}
