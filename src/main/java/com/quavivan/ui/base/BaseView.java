/*
 * Screen view contract that is also a ViewContract and a LifecycleOwner. It covers progress,
 * messages, errors and toasts by text or resource id, navigation to intro, home or start, and
 * access to its Context and Activity.
 */
package com.quavivan.ui.base;

import android.app.Activity;
import android.content.Context;

import contract.ViewContract;

public interface BaseView extends ViewContract, androidx.lifecycle.LifecycleOwner {
  void showProgress();

  void showMessage(String message);

  void showMessageRes(int msgId);

  void openHomeAfterTerms();

  void hideProgress();

  void showErrorRes(int msgId);

  Context getViewContext();

  Activity getActivity();

  void navigateToIntro();

  void navigateToHome();

  /** Back to the start of the app (intro). */
  void navigateToStart();

  void showError(String message);

  void showProgress(int messageRes);

  void showToast(int messageRes);
}
