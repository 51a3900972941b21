/*
 * ButterKnife Unbinder for HomeActivity: the constructor finds four required views under the given
 * root and assigns them to the activity's fields, and unbind() nulls those fields and releases the
 * activity.
 */
package com.quavivan.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public final class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity activity;

  public HomeActivity_ViewBinding(HomeActivity activity, View view) {
    this.activity = activity;
    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type, so the layout must supply all four views.
    activity.fragmentContainerViewGroup = Utils.findRequiredViewAsType(view, R.id.fragmentContainer, "field 'fragmentContainerViewGroup'", ViewGroup.class);
    activity.bottomNavigation = Utils.findRequiredViewAsType(view, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigation.class);
    activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.vyprImageViewLogo = Utils.findRequiredViewAsType(view, R.id.logo, "field 'vyprImageViewLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields means a second unbind() hits the check above.
    this.activity = null;
    activity.fragmentContainerViewGroup = null;
    activity.bottomNavigation = null;
    activity.toolbar = null;
    activity.vyprImageViewLogo = null;
  }
}
