/*
 * Has the same shape as the instructions page's view model and differs only in the next
 * destination and the close method's name.
 */
package viewmodel

import android.content.Intent
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.destinations.VyPopsExtendedLandingScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import steer.VyPopsSteerService
import javax.inject.Inject

/** The VyPops landing page: takes the steer from the launch intent; Proceed opens the instructions. */
@HiltViewModel
class LandingViewModel2 @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    fun handleIntent(intent: Intent) {
        // An intent without a Steer extra returns early in the service, keeping the previous
        // steer, position, source and recording path.
        vyPopsSteerService.handleIntent(intent)
    }

    fun onClose(view: NavigationDestination) {
        view.closeActivity()
    }

    fun navigateToNextScreen() {
        // The extended landing screen is one of the destinations in NavGraphs' root graph, so this
        // event can be resolved there.
        sendNavigationEvent(VyPopsExtendedLandingScreenDestination)
    }
}
