/*
 * Supplies the view for the first onboarding screen by inflating the onboarding layout and binding
 * this fragment's annotated view fields to the result.
 */
package com.quavivan.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quavivan.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class OnboardingFragment extends HiltRegGenderFragmentBase {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding, container, false);
        // Binding has to come after inflation, because ButterKnife looks the views up in the tree
        // it is given.
        ButterKnife.bind(this, view);
        return view;
    }
}
