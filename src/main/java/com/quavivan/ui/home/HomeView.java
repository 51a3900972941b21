/*
 * Home screen view contract, adding nothing to BaseView.
 */
package com.quavivan.ui.home;

import com.quavivan.ui.base.BaseView;

public interface HomeView  extends BaseView {
}
