/*
 * Shows the screen confirming that an email address was verified and, when its continue button is
 * tapped, passes the verifiedAt navigation argument to the view model. Inflation goes through
 * initBinding, which hands the binding, the fragment and a setup block to a ViewBinder; the setup
 * block attaches the click listener.
 */
package com.quavivan.ui.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.quavivan.ui.base.BindingInitializer
import com.quavivan.ui.base.ViewBinder
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmailVerifiedBinding

/**
 * 'Email verified' screen
 */
@AndroidEntryPoint
class EmailVerifiedFragment : EmailVerifiedFragmentBase<EmailVerifiedViewModel>(), BindingInitializer<EmailVerifiedBinding> {

    private val viewBinder = ViewBinder<EmailVerifiedBinding>()

    override val viewModel by viewModels<EmailVerifiedViewModel>()

    private val args by navArgs<EmailVerifiedFragmentArgs>()

    override fun initBinding(
        binding: EmailVerifiedBinding,
        fragment: Fragment,
        onBound: EmailVerifiedBinding.() -> Unit
    ): View = viewBinder.initBinding(binding, fragment, onBound)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return initBinding(EmailVerifiedBinding.inflate(inflater), this) {
            continueButton.setOnClickListener {
                // args is read lazily on each click, so the navigation arguments must be present
                // by then or navArgs throws.
                viewModel.completeVerification(args.verifiedAt)
            }
        }
    }
}
