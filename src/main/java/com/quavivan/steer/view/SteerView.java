package com.quavivan.steer.view;

import com.quavivan.ui.base.BaseView;

/**
 * The steer screen as SteerPresenter sees it.
 */
public interface SteerView extends BaseView {
    void loadHtml(String html, String baseUrl);
    void loadPredictUrl(String predictUrl);
    void onSteerComplete();
}
