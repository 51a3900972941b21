/*
 * Inflates the placeholder layout, fills its text view from getPlaceholderText() and applies
 * getBackgroundColor() when it is non-zero; subclasses override those two hooks.
 */
package com.quavivan.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavivan.R;

public class PlaceholderFragment extends BaseActivityFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.placeholder, container, false);
        // The layout must contain R.id.placeholder as a TextView; otherwise the cast or the
        // setText call fails.
        TextView placeholderTv = (TextView) view.findViewById(R.id.placeholder);
        placeholderTv.setText(getPlaceholderText());
        final int backgroundColor = getBackgroundColor();
        // ARGB 0 is transparent black, so that one color cannot be requested through this hook.
        if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        }
        return view;
    }

    protected String getPlaceholderText() {
        return "Placeholder";
    }

    // 0 keeps the layout's own background
    protected int getBackgroundColor() {
        return 0;
    }
}
