/*
 * Shows the steers list as Compose content inside a ComposeView and serves as the SteersView for
 * an injected SteersPresenter, attaching itself in onStart. Logout and reset callbacks are passed
 * on to the presenter, and a flow error clears the list.
 */
package com.quavivan.steer.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.quavivan.steer.model.Steer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.AppLog

@AndroidEntryPoint
class SteersFragment : HiltSteersFragment(), SteersView {

    @Inject
    lateinit var presenter: SteersPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it lives as
        // long as the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SteersFragmentSingletons.themedSteersListContent()
        }
    }



    override fun showSteers(steers: List<Steer>) {
        throw NotImplementedError("An operation is not implemented: " + "coupled to MVP navigation and needs removal")
    }

    fun clearSteers() {
        showSteers(emptyList())
    }

    override fun onStart() {
        super.onStart()
        // Attaching on each onStart gives the presenter a view before it sends steers or errors
        // back.
        presenter.attachView(this)
    }

    override fun onLogout() {
        presenter.logUserOut()
    }


    override fun onReset() {
        AppLog.v { "Steers screen: Reset called - scroll to top" }
        presenter.scrollToTop()
    }

    override fun onFlowError() {
        clearSteers()
    }

}
