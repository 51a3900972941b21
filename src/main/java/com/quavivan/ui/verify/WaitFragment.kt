/*
 * Shows the screen where the user waits for verification. It is backed by WaitViewModel, which
 * inherits the shared skip logic from VerificationViewModel. The inflated layout and the fragment
 * go through initBinding to a ViewBinder, and nothing else is wired here.
 */
package com.quavivan.ui.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quavivan.ui.base.BindingInitializer
import com.quavivan.ui.base.ViewBinder
import dagger.hilt.android.AndroidEntryPoint
import databinding.WaitBinding

/**
 * Screen that allows to wait for verification.
 */
@AndroidEntryPoint
class WaitFragment : WaitFragmentBase<WaitViewModel>(), BindingInitializer<WaitBinding>  {

    private val viewBinder = ViewBinder<WaitBinding>()

    override val viewModel by viewModels<WaitViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty setup lambda is passed, so no listeners are attached here.
        return initBinding(WaitBinding.inflate(inflater), this) {}
    }

    /**
     * Delegates entirely to viewBinder, so any handling of the binding's lifecycle lives there and
     * not in this fragment.
     */
    override fun initBinding(
        binding: WaitBinding,
        fragment: Fragment,
        onBound: WaitBinding.() -> Unit
    ): View = viewBinder.initBinding(binding, fragment, onBound)
}
