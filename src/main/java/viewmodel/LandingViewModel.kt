/*
 * Hands the launch intent to the singleton steer service, closes the activity through the passed
 * view, and publishes the next destination through BaseViewModel.
 */
package viewmodel

import android.content.Intent
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.common.navigation.service.NavigationDestination
import com.quavivan.data.DataManager
import com.quavivan.destinations.VyPopsPermissionsScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import steer.VyPopsSteerService
import javax.inject.Inject

/** The VyPops instructions page: Proceed opens the camera and microphone permissions. */
@HiltViewModel
class LandingViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    fun handleIntent(intent: Intent) {
        // Must run before any later screen's view model reads vyPopsSteerService.steer, which is
        // lateinit and throws if it was never set.
        vyPopsSteerService.handleIntent(intent)
    }

    fun close(view: NavigationDestination) {
        view.closeActivity()
    }

    fun navigateToNextScreen() {
        sendNavigationEvent(VyPopsPermissionsScreenDestination)
    }
}
