/*
 * Dialog fragment base whose showIn shows it in the given FragmentManager, tagged with the runtime
 * subclass's fully qualified name.
 */
package com.quavivan.ui.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public abstract class BaseDialogFragment extends DialogFragment {
    public void showIn(FragmentManager fm) {
        super.show(fm, getClass().getName());
    }
}
