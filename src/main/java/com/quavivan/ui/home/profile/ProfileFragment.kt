/*
 * Builds the profile screen as a Compose view and ties the fragment's view lifecycle to
 * ProfilePresenter. onCreateView attaches the fragment to the presenter before returning the
 * ComposeView, and onDestroyView detaches it, so the presenter reaches the view only between those
 * calls. onViewCreated asks the presenter for a feature flag and, only when it is set, adds a
 * toolbar menu whose join-group item opens JoinGroupFragment.
 */
package com.quavivan.ui.home.profile

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.quavivan.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.fragment.JoinGroupFragment
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment : HiltProfileFragment(), ProfileViewContract {

    @Inject
    lateinit var profilePresenter: ProfilePresenter

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        // Attaching here, before the view exists, also registers the presenter on the event bus,
        // so logout events can reach this fragment from this point on.
        profilePresenter.attachProfileView(this)
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            setContent {
                ProfileFragmentContent()
            }
        }
    }

    override fun onGooglePlayDownloadAction() {
        profilePresenter.logUserOut()
    }

    override fun onTabReselected() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching after super also unregisters the presenter from the event bus, pairing with
        // the attach in onCreateView.
        profilePresenter.detachView()
    }

    fun onLogoutConfirmed() {
        profilePresenter.logUserOut()
    }

    fun onLogoutCancelled() {
        // No-op
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (profilePresenter.isFeatureEnabled()) {
            // Bound to viewLifecycleOwner with RESUMED, so the menu shows only while the view is
            // resumed and the provider is removed when the view is destroyed.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_profile, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        // Returns true when handled, and false for other items so other providers
                        // can handle them.
                        R.id.actionJoinGroup -> openJoinGroup()

                        else -> false
                    }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    private fun openJoinGroup(): Boolean {
        // Replaces whatever the activity's container holds and records the step on the back stack
        // as "join_group", so Back returns to the profile.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, JoinGroupFragment())
            .addToBackStack("join_group")
            .commit()
        return true
    }
}
