/*
 * Dialog fragment that lists three gender labels with the current code pre-checked, and reports
 * the picked code to the listener before closing.
 */
package com.quavivan.ui.widget

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.quavivan.R
import com.quavivan.ui.base.BaseDialogFragment

/** A single-choice list of the gender codes m, f, o; the choice goes to the listener. */
class GenderDialogFragment : BaseDialogFragment() {
    interface GenderSelectionListener {
        fun onGenderSelected(newGender: String)
    }

    /**
     * Index order must match the labels in onCreateDialog, because the chosen index picks the
     * code.
     */
    private val codes = arrayOf("m", "f", "o")
    private var listener: GenderSelectionListener? = null
    private var selectedGender: String? = null

    fun setListener(listener: GenderSelectionListener) {
        this.listener = listener
    }

    fun setSelectedGender(gender: String?) {
        selectedGender = gender
    }

    fun show(manager: FragmentManager) = showIn(manager)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val labels = arrayOf(R.string.gender_male, R.string.gender_female, R.string.gender_other).map { getString(it) }
        // indexOf returns -1 for null or an unknown code, which leaves no item checked. Picking
        // item 1 sends "f".
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.gender_title)
            .setSingleChoiceItems(labels.toTypedArray(), codes.indexOf(selectedGender)) { _, which ->
                listener?.onGenderSelected(codes[which])
                // Dismisses even when no listener is set, in which case the choice is dropped.
                dismiss()
            }
            .create()
    }
}
