/*
 * Wires an email field and a submit button to a view model in both directions: typing goes through
 * a text watcher into the view model, and the view model's email text and validity come back to
 * the field's text and the button's enabled state. onCreateView inflates the layout, hands it to
 * the binder and passes setupBinding as the callback that attaches the listeners and observers.
 * When the view model pushes text, the watcher is detached around the write, so that text is not
 * reported back to the view model as new input.
 */
package com.quavivan.ui.verify

import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quavivan.ui.base.BindingInitializer
import com.quavivan.ui.base.ViewBinder
import com.quavivan.util.addBackPressedCallback
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewContract

@AndroidEntryPoint
class ConfirmEmailFragment : ConfirmEmailFragmentBase<ConfirmEmailViewModel>(), BindingInitializer<ViewContract> {
    private val binder = ViewBinder<ViewContract>()

    override val viewModel: ConfirmEmailViewModel by viewModels()

    private fun setupBinding(binding: ViewContract) {
        val emailWatcher = EmailTextWatcher(this)
        binding.emailText.addTextChangedListener(emailWatcher)

        // Observing with viewLifecycleOwner ties these observers to the view, so they stop when it
        // is destroyed and are not added twice when the view is recreated.
        viewModel.emailText.observe(viewLifecycleOwner) { bindEmail(binding, emailWatcher, it) }
        viewModel.emailValid.observe(viewLifecycleOwner) { setSubmitEnabled(binding, it) }

        binding.resendButton.setOnClickListener { onResendClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        requireActivity().addBackPressedCallback { onBackPressedHandled() }
    }

    private fun bindEmail(binding: ViewContract, emailWatcher: EmailTextWatcher, text: String) {
        binding.emailText.applyWithDisabledTextWatcher(emailWatcher) { restoreEmailText(text, this) }
    }

    private fun restoreEmailText(text: String, editText: EditText) {
        // setTextKeepState keeps the current selection where it can, so restoring the text does
        // not move the cursor back to the start while the user types.
        editText.setTextKeepState(text)
    }

    private fun setSubmitEnabled(binding: ViewContract, enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    private fun onResendClicked(view: View) {
        viewModel.onCancelPressed()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onVerifyPressed()
    }

    private fun onBackPressedHandled() {
        viewModel.onBackPressed()
    }

    // Detaches the watcher while codeBlock runs, so text set from the view model is not reported back.
    fun EditText.applyWithDisabledTextWatcher(textWatcher: TextWatcher, codeBlock: EditText.() -> Unit) {
        removeTextChangedListener(textWatcher)
        codeBlock()
        addTextChangedListener(textWatcher)
    }

    private class EmailTextWatcher(private val fragment: ConfirmEmailFragment) : EmptyTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // A null text is sent as an empty string, so the view model never receives null.
            fragment.viewModel.onTextChanged(text ?: "")
        }
    }

    override fun initBinding(
        binding: ViewContract,
        fragment: Fragment,
        onBound: (ViewContract.() -> Unit)?
    ): View = binder.initBinding(binding, fragment, onBound)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initBinding(ViewContract.inflate(inflater), this) { setupBinding(this) }
}
