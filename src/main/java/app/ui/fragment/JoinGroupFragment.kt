/*
 * Shows JoinGroupScreen in a ComposeView and connects it to an injected JoinGroupPresenter. The
 * fragment attaches itself as the ProfileViewContract view when the view is created and detaches
 * when the view is destroyed. An exit menu item is registered for the view's lifecycle and pops
 * the activity's back stack.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import com.quavivan.R
import com.quavivan.ui.home.bespokeaudiences.component.JoinGroupScreen
import com.quavivan.ui.home.profile.ProfileViewContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class JoinGroupFragment : HiltFragment(), ProfileViewContract {

    // region Presenter Initialization

    @Inject
    lateinit var joinGroupPresenter: JoinGroupPresenter

    // endregion

    // region ProfileViewContract

    override fun onGooglePlayDownloadAction() {
        // The download action here logs the user out through the presenter.
        joinGroupPresenter.logUserOut()
    }

    override fun onTabReselected() {
    }

    // endregion

    // region Exit Menu

    private fun addMenu() {
        val menuHost: MenuHost = requireActivity()
        // Because it is bound to viewLifecycleOwner with RESUMED, the menu shows only while the
        // fragment is resumed and is removed when the view is destroyed. Each onCreateView call
        // therefore leaves no lasting duplicate.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // Returning true marks the exit item as handled. Other ids return false so
                    // other providers can handle them.
                    R.id.actionExit -> exitGroup()
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_join_group, menu)
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun exitGroup(): Boolean {
        requireActivity().supportFragmentManager.popBackStack()
        return true
    }

    // endregion

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        joinGroupPresenter.attachView(this)

        addMenu()

        return ComposeView(requireContext()).apply {
            setContent { JoinGroupScreen() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        joinGroupPresenter.detachView()
    }

    // endregion
}
