/*
 * ButterKnife binding for UpgradeActivity: the constructor fills the three view fields from
 * source, and unbind clears them once.
 */
package com.quavivan.ui.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity activity;

  public UpgradeActivity_ViewBinding(UpgradeActivity activity, View source) {
    this.activity = activity;

    // Each lookup is required and type-checked, so a missing id or a wrong view type fails here
    // and names the quoted field.
    activity.versionNumber = Utils.findRequiredViewAsType(source, R.id.versionNumber, "field 'versionNumber'", TextView.class);
    activity.upgradeButton = Utils.findRequiredViewAsType(source, R.id.upgradeButton, "field 'upgradeButton'", Button.class);
    activity.laterButton = Utils.findRequiredViewAsType(source, R.id.laterButton, "field 'laterButton'", Button.class);
  }

  @Override
  public void unbind() {
    UpgradeActivity target = this.activity;
    // A second unbind throws, because the first one nulls the activity reference before clearing
    // the fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.versionNumber = null;
    target.upgradeButton = null;
    target.laterButton = null;
  }
}
