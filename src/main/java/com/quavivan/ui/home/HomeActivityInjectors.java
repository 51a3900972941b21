/*
 * Static setters that assign an EventBusHelper and a HomePresenter to HomeActivity fields without
 * checks, so null or repeat calls simply overwrite.
 */
package com.quavivan.ui.home;

import com.quavivan.util.EventBusHelper;

public abstract class HomeActivityInjectors {

  public static void setUtility(HomeActivity instance, EventBusHelper utility) {
    instance.eventBusHelper = utility;
  }
  public static void setPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
