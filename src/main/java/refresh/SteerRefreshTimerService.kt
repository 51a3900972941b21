package refresh

import com.quavivan.extension.timer
import core.ApplicationScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job

/**
 * Runs one callback a while after it is scheduled; scheduling again replaces the pending one.
 */
@Singleton
class SteerRefreshTimerService @Inject constructor(
    private val applicationScope: ApplicationScope,
) {
    private var job: Job? = null

    fun schedule(onTimer: () -> Unit) {
        cancel()
        job = applicationScope.timer(REFRESH_DELAY, { onTimer() }, Duration.ZERO)
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    private companion object {
        val REFRESH_DELAY = 1.minutes
    }
}
