package com.quavivan.account.deletion.points.viewmodel;

/**
 * Name under which the points view model is looked up.
 */
public abstract class PointsViewModelLookupHolder {
  /**
   * Holds the same string as PointsViewModelClassHolder; change both together on a rename.
   */
  public static String viewModelLookupName = "com.quavivan.account.deletion.points.viewmodel.AccountDeletionPointsViewModel";
}
