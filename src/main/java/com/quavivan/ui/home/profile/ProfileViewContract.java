/*
 * Profile view contract that adds nothing beyond BaseView.
 */
package com.quavivan.ui.home.profile;

import com.quavivan.ui.base.BaseView;

public interface ProfileViewContract extends BaseView {  }
