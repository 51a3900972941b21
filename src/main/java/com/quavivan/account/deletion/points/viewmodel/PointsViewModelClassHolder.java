package com.quavivan.account.deletion.points.viewmodel;

/**
 * This field is public and not final, so any code can reassign it.
 */
public abstract class PointsViewModelClassHolder {
  /**
   * Fully qualified class name of the points view model.
   */
  public static String viewModelClassName = "com.quavivan.account.deletion.points.viewmodel.AccountDeletionPointsViewModel";
}
