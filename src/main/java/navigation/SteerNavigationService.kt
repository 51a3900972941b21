/*
 * Each method builds an intent with the target activity's createIntent factory and starts it from
 * the given context, passing the list position and click time along.
 */
package navigation

import android.content.Context
import com.quavivan.galnofen.view.GalnoFenActivity
import com.quavivan.steer.model.Steer
import com.quavivan.steer.view.SteerActivity
import com.quavivan.vypops.view.VyPopsActivity
import javax.inject.Inject

/**
 * Opens a steer of the list on the screen its type needs.
 */
class SteerNavigationService @Inject constructor() {

    fun openSteer(steerId: Int, context: Context, position: Int, dateTime: String) {
        // Only the id is passed here, while the video-steer methods pass the whole Steer.
        context.startActivity(SteerActivity.createIntent(context, steerId, position, dateTime))
    }

    fun openVypopsSteer(steer: Steer, context: Context, position: Int, dateTime: String) {
        context.startActivity(VyPopsActivity.createIntent(context, steer, position, dateTime))
    }

    fun openVoxPopSteer(steer: Steer, context: Context, position: Int, dateTime: String) {
        context.startActivity(GalnoFenActivity.createIntent(context, steer, position, dateTime))
    }
}
