package destinations

import com.ramcosta.composedestinations.spec.Direction

/** Sent by a view model instead of a destination: the screen navigates up. */
object BackNavigation : Direction {
    override val route = "back"
}
