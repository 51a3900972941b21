package com.quavivan.account.deletion.points.viewmodel;

/**
 * Abstract and static-only, so callers never need an instance.
 */
public abstract class PointsViewModelFlags {
  /**
   * Always enabled for the account deletion points view model.
   */
  public static boolean isEnabled() {
    return true;
  }
}
