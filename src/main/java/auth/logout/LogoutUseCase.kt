/*
 * Logs the consumer out by clearing the cached app config, the database, all scheduled sync work
 * and the preferences, except those kept by clearPreservingLogin. Finally it resets the consumer
 * id on the crash log tree to null.
 */
package auth.logout

import android.content.Context
import app.logging.AppLog
import app.logging.CrashlyticsTree
import com.quavivan.AppConfig
import com.quavivan.data.local.PrefsHelper
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.steer.network.SteerSyncScheduler

open class LogoutUseCase(
    private val context: Context,
    private val databaseProvider: DatabaseProvider,
    private val steerSyncService: SteerSyncScheduler,
    private val prefsHelper: PrefsHelper,
) {

    public suspend fun logout() {
        AppLog.debug("Logging out consumer")
        AppConfig.clearCache(context)
        databaseProvider.clear()
        steerSyncService.cancelAll()
        prefsHelper.clearPreservingLogin()
        CrashlyticsTree.setConsumerId(null)
    }
}
