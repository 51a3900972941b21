package com.quavivan.account.deletion.landing.viewmodel;

/**
 * Abstract and static-only, so callers never need an instance.
 */
public abstract class LandingViewModelFlags {
  /**
   * Always enabled for the account deletion landing view model.
   */
  public static boolean isEnabled() {
    return true;
  }
}
