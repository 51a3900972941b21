/*
 * Shows the 'email sent' screen as a view binding whose buttons forward each press to
 * EmailSentViewModel, while the model's LiveData fill in the address and the cancel label.
 * onCreateView wires everything inside the binding lambda. handleCommand runs the one command this
 * fragment acts on itself, opening a mail app.
 */
package com.quavivan.ui.verify

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavivan.ui.base.BindingInitializer
import com.quavivan.ui.base.ViewBinder
import command.UiCommand
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmailSentBinding
import kotlinx.coroutines.launch
import app.logging.AppLog

/**
 * 'Email sent' screen: the address the mail went to, send again, open the mail app, change the
 * address, skip or cancel. While it shows, the consumer is polled so that a verification made
 * elsewhere moves the flow on.
 */
@AndroidEntryPoint
class EmailSentFragment : EmailSentFragmentBase<EmailSentViewModel>(), BindingInitializer<EmailSentBinding> {

    private val viewBinder = ViewBinder<EmailSentBinding>()

    /**
     * viewModels scopes the model to this fragment, so it survives configuration changes along
     * with it.
     */
    override val viewModel by viewModels<EmailSentViewModel>()

    override fun initBinding(
        binding: EmailSentBinding,
        fragment: Fragment,
        onBound: EmailSentBinding.() -> Unit
    ): View = viewBinder.initBinding(binding, fragment, onBound)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = initBinding(EmailSentBinding.inflate(inflater), this) {
        // The observers and the back callback use viewLifecycleOwner, so they are removed when the
        // view is destroyed rather than piling up on each recreation.
        viewModel.emailAddress.observe(viewLifecycleOwner) { emailAddress.text = it }
        viewModel.cancelLabel.observe(viewLifecycleOwner) { cancelButton.setText(it) }
        sendAgainButton.setOnClickListener { viewModel.onSendAgainPressed() }
        openEmailButton.setOnClickListener { viewModel.onOpenEmailPressed() }
        changeEmailButton.setOnClickListener { viewModel.openConfirmEmailScreen() }
        cancelButton.setOnClickListener { viewModel.onCancelPressed() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts on each STARTED and is cancelled on STOPPED, so the flow runs only
            // while the screen is visible. The empty collector discards values, leaving only the
            // flow's own work.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.consumerCheckFlow.collect {}
            }
        }
    }

    /** Opens the mail app for OpenEmailAppCommand. */
    override fun handleCommand(command: UiCommand): Boolean {
        // Identity check against the singleton. Any other command returns false to report it as
        // not handled here.
        if (command !== OpenEmailAppCommand.INSTANCE) return false
        try {
            startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
        } catch (e: ActivityNotFoundException) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, e, "No email app")
            }
        }
        // Returns true even when no mail app exists; that case is only logged as a warning.
        return true
    }
}
