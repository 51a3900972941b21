/*
 * Butter Knife binding for SteerActivity: the constructor fills its web view field from the given
 * view tree, and unbind clears it.
 */
package com.quavivan.steer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavivan.R;

public class SteerActivity_ViewBinding implements Unbinder {
  private SteerActivity activity;

  public SteerActivity_ViewBinding(SteerActivity activity, View source) {
    this.activity = activity;

    // Throws if the tree has no R.id.webView or that view is not a WebView.
    activity.steerWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'steerWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SteerActivity target = this.activity;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.steerWebView = null;
  }
}
