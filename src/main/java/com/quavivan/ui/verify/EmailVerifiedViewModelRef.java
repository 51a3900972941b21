package com.quavivan.ui.verify;

public abstract class EmailVerifiedViewModelRef {
  /**
   * The pieces join to "com.quavivan.ui.verify.b0", the same value EmailVerifiedViewModelRefAlt
   * holds.
   */
  public static String className = new StringBuilder().append("com.quavivan").append(".ui.verify.b0").toString();
}
