/*
 * Extends BaseView with calls to show an empty state and hide content.
 */
package com.quavivan.ui.base;

public interface BaseScreenView extends BaseView {
  void showEmptyState();

  void hideContent();

  @Override
  void openHomeAfterTerms();
}
