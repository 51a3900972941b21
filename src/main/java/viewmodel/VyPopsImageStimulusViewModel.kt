/*
 * Copies the stimulus URL and description from the shared steer service at construction, then
 * publishes either the recorder destination or a back navigation.
 */
package viewmodel

import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.destinations.VideoRecorderScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.BackNavigation
import steer.VyPopsSteerService
import javax.inject.Inject

/** The steer's image stimulus, shown before the recording. */
@HiltViewModel
class VyPopsImageStimulusViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    /**
     * A missing URL becomes an empty string, whereas the recorder's view model turns an empty one
     * into null.
     */
    val imageUrl: String = vyPopsSteerService.steer.imageStimulusImageUrl.orEmpty()

    val description: String? = vyPopsSteerService.steer.imageStimulusDescriptionText

    fun navigateToNextScreen() {
        sendNavigationEvent(VideoRecorderScreenDestination)
    }

    fun goBack() {
        // Back navigation goes through the same event channel as forward moves.
        sendNavigationEvent(BackNavigation)
    }
}
