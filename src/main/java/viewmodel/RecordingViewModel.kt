/*
 * Copies its values from the shared steer service at construction, which throws if no steer has
 * been set yet, and a steer changed later is not reflected.
 */
package viewmodel

import android.net.Uri
import com.quavivan.common.navigation.service.AppNavigator
import com.quavivan.data.DataManager
import com.quavivan.destinations.VideoReviewScreenDestination
import com.quavivan.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import steer.VyPopsSteerService
import javax.inject.Inject

/** The recorder: the steer's question and stimulus; a saved recording goes to the review. */
@HiltViewModel
class RecordingViewModel @Inject constructor(
    dataManager: DataManager,
    navigationEventPublisher: AppNavigator,
    private val vyPopsSteerService: VyPopsSteerService,
) : BaseViewModel(dataManager, navigationEventPublisher) {

    val question: String = vyPopsSteerService.steer.question

    /**
     * An empty URL becomes null, so callers test a single case for no stimulus.
     */
    val stimulus: String? = vyPopsSteerService.steer.imageStimulusImageUrl?.takeIf { it.isNotEmpty() }

    fun saveRecording(videoFile: Uri) {
        // A Uri without a path stores an empty string, the same value lastLoadedRecordingPath
        // returns before any recording.
        vyPopsSteerService.saveRecordingPath(videoFile.path.orEmpty())
        sendNavigationEvent(VideoReviewScreenDestination)
    }
}
