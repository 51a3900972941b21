package steer

import android.content.Intent
import com.quavivan.steer.model.Steer
import com.quavivan.vypops.navigation.argument.VyPopsIntentIdentifiers
import javax.inject.Inject
import javax.inject.Singleton

/** Intent extra of the steer's position in the list (as SteerActivity reads it). */
const val STEER_POSITION_KEY = "SteerListPosition"

/** Intent extra of the time the steer was clicked in the list (as SteerActivity reads it). */
const val STEER_CLICKED_TIME_KEY = "SteerClickedDateTime"

/**
 * The video steer under way (VyPops or GalnoFen): the steer its activity was started with, where
 * it was clicked, and the last video recorded for it. One for the app, so every screen of the
 * steer's graph reads the same steer.
 */
@Singleton
class VyPopsSteerService @Inject constructor() {

    lateinit var steer: Steer
        private set

    /** The steer's position in the list it was clicked in. */
    var steerPosition: Int = 0
        private set

    /** When the steer was clicked in the list. */
    var steerSource: String = ""
        private set

    private var recordingPath = ""

    /** Takes the steer from the activity's launch intent; an intent without one keeps the current. */
    fun handleIntent(intent: Intent) {
        val launched = intent.getSerializableExtra(VyPopsIntentIdentifiers.SteerKey.name) as? Steer ?: return
        steer = launched
        steerPosition = intent.getIntExtra(STEER_POSITION_KEY, 0)
        steerSource = intent.getStringExtra(STEER_CLICKED_TIME_KEY) ?: ""
        recordingPath = ""
    }

    /** True when the steer shows an image stimulus before the recording. */
    fun isSteerActive() = ::steer.isInitialized && !steer.imageStimulusImageUrl.isNullOrEmpty()

    fun saveRecordingPath(path: String) {
        recordingPath = path
    }

    /** The path of the last recording of this steer, empty before the first. */
    fun lastLoadedRecordingPath() = recordingPath
}
