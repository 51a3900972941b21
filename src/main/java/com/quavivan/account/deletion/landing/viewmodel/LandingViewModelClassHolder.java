package com.quavivan.account.deletion.landing.viewmodel;

/**
 * This field is public and not final, so any code can reassign it.
 */
public abstract class LandingViewModelClassHolder {
  /**
   * Fully qualified class name of the landing view model.
   */
  public static String viewModelClassName = "com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel";
}
