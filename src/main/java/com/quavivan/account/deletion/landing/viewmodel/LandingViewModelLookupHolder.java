package com.quavivan.account.deletion.landing.viewmodel;

/**
 * Name under which the landing view model is looked up.
 */
public abstract class LandingViewModelLookupHolder {
  /**
   * Holds the same string as LandingViewModelClassHolder; change both together on a rename.
   */
  public static String viewModelLookupName = "com.quavivan.account.deletion.landing.viewmodel.AccountDeletionViewModel";
}
