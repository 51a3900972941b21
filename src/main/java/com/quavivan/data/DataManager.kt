/*
 * Coordinates the signed-in consumer's profile, locally stored steers and their responses, and
 * calls to the consumer, auth, publication and redemption endpoints. The consumer profile flows
 * through one Store5 store: its fetcher calls the consumer API, and its source of truth reads and
 * writes preferences. As a result, getConsumer, the consumer stream and the save-and-push helpers
 * all share one cached copy under key 0. Steer responses are written to the database before they
 * are uploaded; an upload that succeeds or is rejected as unprocessable deletes the response and
 * its steer together. Database and network work mostly moves to the IO dispatcher, and Rx wrappers
 * expose the same operations as Single, Completable or Observable.
 */
package com.quavivan.data

import android.util.Log
import app.api.AuthApi
import app.api.ConsumerApi
import app.api.PublicationApi
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavivan.analytics.service.AnalyticsService
import com.quavivan.data.local.PrefsHelper
import com.quavivan.data.model.Consumer
import com.quavivan.data.model.ConsumerRegRequest
import com.quavivan.data.model.PointsResponse
import com.quavivan.data.model.SteerResponse
import com.quavivan.database.provider.DatabaseProvider
import com.quavivan.event.BackgroundSessionExpiredEvent
import com.quavivan.exception.AuthFailedException
import com.quavivan.exception.ConnectionFailure
import com.quavivan.exception.isCancellation
import com.quavivan.exception.isConnectivityError
import com.quavivan.exception.isUnprocessable
import com.quavivan.exception.requiresReLogin
import com.quavivan.extension.ensureSuccessful
import com.quavivan.extension.getBodyOrThrow
import com.quavivan.steer.model.Assets
import com.quavivan.steer.model.Steer
import com.quavivan.steer.network.SteerSyncScheduler
import com.quavivan.util.EventBusHelper
import com.quavivan.util.LicenseChecker
import com.quavivan.util.time.Timestamp
import com.quavivan.vypops.upload.model.VyPopsVideoUpload
import com.quavivan.vypops.upload.model.VyPopsVideoUploadStatus
import core.AppDispatchers
import core.ApplicationScope
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.logging.AppLog
import app.logging.CrashlyticsTree
import auth.logout.LogoutUseCase
import contract.ViewContract as Navigator
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.Store
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.StoreReadResponseOrigin
import org.mobilenativefoundation.store.store5.impl.extensions.fresh
import org.mobilenativefoundation.store.store5.impl.extensions.get
import points.PointsAnalyticsService
import api.redemption.RedemptionApi

/**
 * Coordinates consumer state, steer persistence and steer response uploads.
 *
 * The consumer is cached through a Store5 store ([consumerStore]) backed by [PrefsHelper].
 */
open class DataManager(

    private val apiService: ConsumerApi,

    private val legacyApiService: AuthApi,

    private val publicationsApiService: PublicationApi,

    private val prefsHelper: PrefsHelper,

    private val licenseManager: LicenseChecker,

    private val gson: Gson,

    private val databaseProvider: DatabaseProvider,

    private val steerSyncService: SteerSyncScheduler,

    private val logoutService: LogoutUseCase,

    private val analyticsService: AnalyticsService,

    private val redemptionAPI: RedemptionApi,

    private val pointsAnalyticsService: PointsAnalyticsService,

    private val applicationScope: ApplicationScope,

    private val coroutineDispatchers: AppDispatchers,

    internal val eventBusHelper: EventBusHelper

) {

    /**
     * Built lazily on first use. The key is ignored by the fetcher, the reader and the writer, so
     * every caller passes 0 and only one consumer entry exists. A successful fetch stamps
     * lastConsumerRefresh, which isConsumerRefreshNeeded compares against; a failed fetch leaves
     * the stamp alone, so the data still counts as stale afterwards. Fetched values go through
     * insertConsumer, and the reader observes consumerFlow from the same preferences.
     */
    private val consumerStore: Store<Int, Consumer> by lazy {
        StoreBuilder.from(
                fetcher = Fetcher.of { _: Int ->
                    apiService.getConsumer(prefsHelper.requireApiToken()).also { prefsHelper.lastConsumerRefresh = Timestamp.now() }
                },
                sourceOfTruth = SourceOfTruth.of(
                        reader = { _: Int -> prefsHelper.consumerFlow },
                        writer = ::insertConsumer)
        ).build()
    }

    /**
     * Produces the body {"redemption":{"quantity":10000}}. This quantity equals the minimum
     * balance that redeemPoints checks before it calls here.
     */
    private fun buildRedemptionRequest(): Completable {
        val innerBody = JsonObject().apply { addProperty("quantity", 10000) }

        val requestBody = JsonObject()
                .apply { add("redemption", innerBody) }

        return redemptionAPI.redeem(prefsHelper.requireApiToken(), requestBody)
    }

    /**
     * Runs for every Data emission from the consumer stream, so navigation is re-evaluated each
     * time the cached or freshly fetched consumer changes.
     */
    private suspend fun checkConsumer(consumer: Consumer, nav: Navigator) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "checkConsumer(consumer:$consumer, emailSent:${consumer.isVerificationSent()}, nav:$nav")
        }
        // The navigation always runs on the main dispatcher, whichever dispatcher the stream is
        // collected on.
        withContext(Dispatchers.Main) {
            CheckConsumerNavigation(consumer, this@DataManager, nav).run()
        }
    }

    /**
     * Read-modify-write on the cached consumer. getConsumer may first fetch from the network when
     * the data is older than six hours; the mutation is then applied in memory and written back
     * through insertConsumer. Nothing is sent to the server here, so callers follow with
     * pushConsumer when the server must see the change.
     */
    private suspend fun saveToConsumer(function: (Consumer) -> Unit) {
        val consumer = getConsumer()
        function(consumer)
        persistConsumer(consumer)
    }

    /**
     * Deletes the given responses and the steers they answer.
     */
    private fun deleteResponsesAndAssociatedSteers(vararg responses: SteerResponse) {
        // Both deletes run in one transaction, so if either throws, both are rolled back and a
        // response is not left without its steer or the reverse.
        databaseProvider.runInTransaction {
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "deleting these:${responses.joinToString()}")
            }
            databaseProvider.getSteerResponseDao().delete(*responses)
            // The steer ids come from the responses themselves; deleting a response with steerId
            // 42 also deletes the steer with id 42.
            val steerIds = responses.map { it.steerId }
            databaseProvider.getSteerDao().deleteSteersIn(steerIds)
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "Completed purge of steers:$steerIds")
            }
        }
    }

    /**
     * Fetches publications as steers.
     */
    fun getPublicationSteers(): Single<List<Steer>> =
        fetchPublicationSteers(prefsHelper.requireApiToken())

    private suspend fun persistConsumer(consumer: Consumer) {
        insertConsumer(0, consumer)
    }

    /**
     * Each publication is turned into a steer by prepareSteer, and mapNotNull drops publications
     * that yield null after they are logged. For example, three publications where one yields null
     * produce a list of two steers.
     */
    private fun fetchPublicationSteers(token: String): Single<List<Steer>> =
            publicationsApiService.getPublications(token).map { publications ->
                publications.mapNotNull { publication ->
                    val steer = publication.prepareSteer()
                    if (steer != null) {
                        // A steer with a webview URL becomes a predict steer: its html is set to
                        // that URL and its assets to a single empty entry. Any other steer has the
                        // flag explicitly cleared.
                        if (steer.webviewUrl != null) {
                            steer.isPredictSteer = true
                            steer.html = steer.webviewUrl
                            steer.assets = Assets.from(listOf(""))
                        } else {
                            steer.isPredictSteer = false
                        }
                    } else {
                        AppLog.errorFormat("This publication has no steer: %s", publication)
                    }
                    steer
                }
            }

    /**
     * The default for refresh is evaluated on each call. A cached request emits the stored
     * consumer; with refresh true it also triggers a network fetch whose result is written through
     * and emitted again.
     */
    private fun streamConsumer(
            refresh: Boolean = isConsumerRefreshNeeded()
    ): Flow<StoreReadResponse<Consumer>> {
        val request = StoreReadRequest
                .cached(key = 0, refresh = refresh)

        return consumerStore.stream(request)
    }

    /**
     * Forces a network fetch on the IO dispatcher. If the fetch fails, getConsumer falls back to
     * the cached value, so callers still receive a consumer when offline as long as one is stored.
     */
    private suspend fun updateConsumerFromCloud(): Consumer = withContext(coroutineDispatchers.io) {
        getConsumer(true)
    }

    /**
     * fresh skips the cache and fetches, writing the result through the source of truth; get
     * returns the stored consumer and fetches only when none is stored. Any throwable from the
     * first attempt, even when forceRefresh is false, leads to a second get. An exception from
     * that second get propagates to the caller.
     */
    suspend fun getConsumer(forceRefresh: Boolean = isConsumerRefreshNeeded()): Consumer {
        try {
            return when {
                forceRefresh -> consumerStore.fresh(0)
                else -> consumerStore.get(0)
            }
        } catch (cliff: Throwable) {
            AppLog.error(cliff, "Threw exception when forceRefresh: $forceRefresh, reverting to cached consumer")
            return consumerStore.get(0)
        }
    }

    /**
     * rxSingle is cold, so each subscription runs a new getConsumer call, and the staleness check
     * happens at subscribe time.
     */
    val localConsumerLegacy: Single<Consumer>
        get() = rxSingle { getConsumer() }

    suspend fun startupTasks() {

        // The refresh is forced, but a failure is only logged so that the remaining startup steps
        // still run.
        try {
            getConsumer(forceRefresh = true)
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, e, "Error refreshing consumer")
            }
        }

        // Runs after the refresh attempt, whatever its outcome.
        steerSyncService.cancelAll()

        // The flag is written only once; later launches find it already set and skip the write.
        if (!prefsHelper.hasRoomUpgraded) {
            prefsHelper.markRoomUpgraded()
        }
    }

    /**
     * Open so it can be overridden. Any throwable from monitoring, including store errors thrown
     * by the stream, is logged and swallowed here. Because collect runs until the stream ends,
     * this call suspends for as long as the store keeps emitting.
     */
    open suspend fun monitorConsumer(nav: Navigator) {
        try {
            withContext(coroutineDispatchers.io) {
                monitorConsumerUpdates(nav)
            }
        } catch (e: Throwable) {
            AppLog.error(e, "Failed to handle consumer monitoring: ${e.message}")
        }
    }

    /**
     * Without an API token this returns at once and the stream is never opened. Otherwise it
     * fetches from the network first only when the data is stale. Data emissions go to
     * checkConsumer, and Error emissions may post the session-expired event; Loading and NoNewData
     * are only logged, and Initial is ignored.
     */
    private suspend fun monitorConsumerUpdates(nav: Navigator) {
        if (!isUserLoggedIn()) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "User not logged in - no monitoring of consumer object needed")
            }
            return
        }

        streamConsumer().collect { response ->
            when (response) {
                is StoreReadResponse.Loading -> {
                    if (AppLog.isLoggable(Log.DEBUG, null)) {
                        AppLog.log(Log.DEBUG, null, null, "Consumer is loading...")
                    }
                }
                is StoreReadResponse.Data -> onConsumerData(response, nav)
                is StoreReadResponse.Error -> onConsumerError(response)
                is StoreReadResponse.Initial -> {}
                is StoreReadResponse.NoNewData -> {
                    if (AppLog.isLoggable(Log.DEBUG, null)) {
                        AppLog.log(Log.DEBUG, null, null, "Consumer load: no new data. Doing nothing")
                    }
                }
            }
        }
    }

    private suspend fun onConsumerData(response: StoreReadResponse.Data<Consumer>, nav: Navigator) {
        val consumer = response.value
        val origin = response.origin
        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "Consumer loaded from $origin on $nav")
        }
        checkConsumer(consumer, nav)
    }

    private fun onConsumerError(response: StoreReadResponse.Error) {
        // The extra log line marks errors raised by a network fetch rather than by the preferences
        // reader.
        if (response.origin is StoreReadResponseOrigin.Fetcher) {
            if (AppLog.isLoggable(Log.DEBUG, null)) {
                AppLog.log(Log.DEBUG, null, null, "Consumer load completed with error")
            }
        }

        // Turns the three error shapes into a single Throwable so that requiresReLogin can inspect
        // it; a Message error becomes a RuntimeException carrying its text.
        val err = when (response) {
            is StoreReadResponse.Error.Exception -> response.error
            is StoreReadResponse.Error.Message -> RuntimeException(response.message)
            else -> RuntimeException(response.toString())
        }

        if (AppLog.isLoggable(Log.ERROR, null)) {
            AppLog.log(Log.ERROR, null, err, "Error loading consumer from consumerStore")
        }

        // Only errors that require a new login post the session-expired event; any other error is
        // only logged.
        if (err.requiresReLogin()) {
            eventBusHelper.post(BackgroundSessionExpiredEvent())
        }
    }

    /**
     * Suspends until the Firebase messaging token task completes; if the task fails, await throws
     * its exception.
     */
    private suspend fun fetchFirebaseToken(): String = FirebaseMessaging
            .getInstance()
            .token
            .await()

    /**
     * Logs the cancellation and then rethrows the same exception, so the caller sees it instead of
     * it being swallowed like unclassified failures. The stored response is not deleted.
     */
    private fun handleCancelledUpload(e: Exception, response: SteerResponse) {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, null, "Steer response upload was cancelled for response: $response")
        }
        if (AppLog.isLoggable(Log.ASSERT, null)) {
            AppLog.log(Log.ASSERT, null, e, "steer response upload was cancelled")
        }
        throw e
    }

    /**
     * Sends the steer response, with its answer JSON embedded as the "answers" value.
     */
    private suspend fun sendSteerResponse(response: SteerResponse) {
        // Example: with steerId 7 and answerJson {"q1":"a"}, the template
        // {"steer_id":7,"answers":"§§"} becomes {"steer_id":7,"answers":{"q1":"a"}}. The
        // replacement matches the placeholder together with its surrounding quotes. A null
        // answerJson or invalid JSON throws here, and that exception then goes through
        // handleUploadFailure.
        val placeholder = "§§"
        val template = JsonObject()
                .apply {
                    addProperty("steer_id", response.steerId)
                    addProperty("answers", placeholder)
                }
                .toString()
        // The placeholder is swapped for the raw answer JSON so it is sent as an object, not a string
        val responseBody = JsonParser
                .parseString(template.replace("\"" + placeholder + "\"", response.answerJson!!))
                .asJsonObject

        if (AppLog.isLoggable(Log.DEBUG, null)) {
            AppLog.log(Log.DEBUG, null, null, "About to send: $responseBody")
        }

        apiService.submitResponse(prefsHelper.requireApiToken(), responseBody)
    }

    /**
     * Only stores the response; no upload is attempted here.
     */
    suspend fun saveSteerResponse(steerId: Int, answerJson: String) {
        withContext(coroutineDispatchers.io) {
            databaseProvider.getSteerResponseDao().insert(SteerResponse(steerId, answerJson))
        }
    }

    /**
     * Persists a steer response locally and immediately uploads it to the backend.
     *
     * @throws AuthFailedException if authentication credentials have expired
     * @throws ConnectionFailure if a network connectivity issue prevents the upload
     */
    @Throws(AuthFailedException::class, ConnectionFailure::class)
    suspend fun saveSteerResponseAndBeginUpload(steerId: Int, answerJson: String) {
        // The insert finishes on the IO dispatcher before the upload starts, so the response stays
        // stored if the upload fails. The upload itself runs in the caller's context.
        val response = SteerResponse(steerId, answerJson)
        withContext(coroutineDispatchers.io) { databaseProvider.getSteerResponseDao().insert(response) }
        uploadAndDeleteSteerResponse(response)
    }

    /**
     * Uploads a persisted steer response. On success, deletes the response
     * and its associated steer from the local database.
     */
    @Throws(AuthFailedException::class, ConnectionFailure::class)
    suspend fun uploadAndDeleteSteerResponse(response: SteerResponse) {
        // Deletion happens only after the send returns. Because the delete is inside the same try,
        // a database error during the delete is also classified by handleUploadFailure.
        try {
            sendSteerResponse(response)
            deleteResponsesAndAssociatedSteers(response)
        } catch (ste: Exception) {
            handleUploadFailure(ste, response)
        }
    }

    @Throws(AuthFailedException::class, ConnectionFailure::class)
    private fun handleUploadFailure(ste: Exception, response: SteerResponse) {
        // The checks run in order, so an exception matching several categories takes the first
        // branch. Connectivity and auth errors are rethrown as typed exceptions, and unprocessable
        // responses are deleted as if they had been sent. Cancellation is rethrown; anything else
        // is logged and swallowed, leaving the response stored.
        when {
            isConnectivityError(ste) -> throw ConnectionFailure(ste)
            ste.requiresReLogin() -> throw AuthFailedException(ste)
            ste.isUnprocessable() -> handleUnprocessableResponse(response, ste)
            ste.isCancellation() -> handleCancelledUpload(ste, response)
            else -> {
                if (AppLog.isLoggable(Log.ASSERT, null)) {
                    AppLog.log(Log.ASSERT, null, ste, "Upload failed for some reason($ste). Will try again later.")
                }
            }
        }
    }

    private fun handleUnprocessableResponse(response: SteerResponse, ste: Exception) {
        if (AppLog.isLoggable(Log.WARN, null)) {
            AppLog.log(Log.WARN, null, null, "Un-processable steer response was:$response")
        }
        if (AppLog.isLoggable(Log.ASSERT, null)) {
            AppLog.log(Log.ASSERT, null, ste, "Un-processable entity - behaving as if it was sent")
        }
        // Deleting a response the server rejected keeps it out of later uploads.
        deleteResponsesAndAssociatedSteers(response)
    }

    /**
     * Returns whatever the DAO reports as unsent, queried on the IO dispatcher.
     */
    suspend fun getUnsentResponses(): List<SteerResponse> {
        return withContext(coroutineDispatchers.io) {
            databaseProvider
                    .getSteerResponseDao()
                    .getUnsent()
        }
    }

    /**
     * Returns the IDs of all steers that have been answered.
     */
    suspend fun getAnsweredSteerIds(): List<Int> {
        // Queried on the IO dispatcher from the stored steer responses.
        return withContext(coroutineDispatchers.io) {
            databaseProvider
                    .getSteerResponseDao()
                    .getAnsweredSteerIds()
        }
    }

    /**
     * Fetches a single publication over the network and returns null when prepareSteer yields no
     * steer. The result is not saved locally.
     */
    suspend fun getRemoteSteer(publicationId: Int): Steer? {
        return withContext(coroutineDispatchers.io) {
            apiService.getPublication(prefsHelper.requireApiToken(), publicationId).prepareSteer()
        }
    }

    /**
     * Serves as the store's writer and backs persistConsumer. The key is only logged. A consumer
     * id of 0 skips setting the crash-reporting user id, while the consumer itself is still saved.
     */
    private suspend fun insertConsumer(
            ignoredKey: Int,
            consumer: Consumer
    ) {
        if (AppLog.isLoggable(Log.VERBOSE, null)) {
            AppLog.log(Log.VERBOSE, null, null, "insertConsumer(ignoredKey:$ignoredKey, consumer:$consumer)")
        }

        prefsHelper.setConsumer(consumer)

        if (consumer.id != 0) {
            if (AppLog.isLoggable(Log.VERBOSE, null)) {
                AppLog.log(Log.VERBOSE, null, null, "Setting crashlytics user id:${consumer.id}")
            }
            CrashlyticsTree.setConsumerId(consumer.id.toString())
        }
    }

    suspend fun saveSteerToDb(steer: Steer) {
        withContext(coroutineDispatchers.io) { databaseProvider.getSteerDao().insertSteers(arrayOf(steer)) }
    }

    suspend fun deleteSteerFromDb(steer: Steer) {
        withContext(coroutineDispatchers.io) { databaseProvider.getSteerDao().deleteSteers(arrayOf(steer)) }
    }

    /**
     * Compares the email with prefsHelper.emailVerifiedAt. A null email gives false; a missing
     * stored value or any difference gives true. For example, stored "a@x" and email "b@x" give
     * true.
     */
    internal fun isDifferentUser(email: String?): Boolean {
        val consumerEmail = prefsHelper.emailVerifiedAt
        if (email == null) return false
        return consumerEmail == null || consumerEmail != email
    }

    /**
     * Checks if consumer data is older than 6 hours.
     */
    open fun isConsumerRefreshNeeded(): Boolean =
            prefsHelper.lastConsumerRefresh < Timestamp.ofMillis(Timestamp.currentMillis() - 21_600_000)

    /**
     * Returns the unanswered steers. If the query fails, steers are loaded one by one
     * and corrupted rows are deleted.
     */
    open fun getAllSteersThatHaveNotBeenAnswered(): Flow<List<Steer>> {
        // When the main query throws, catch switches collection to a flow of pending ids, and that
        // flow is used for the rest of the collection. Example: ids [1, 2, 3] where row 2 fails to
        // load emit steers 1 and 3, and row 2 is deleted.
        return databaseProvider.getSteerDao().observePendingSteers()
                .catch { e ->
                    if (AppLog.isLoggable(Log.WARN, null)) {
                        AppLog.log(Log.WARN, null, e, "Steer query failed, falling back to per-row loading")
                    }
                    emitAll(databaseProvider.getSteerDao().observePendingSteerIds().map { steerIds ->
                        steerIds.mapNotNull { loadOrDeleteCorruptedSteer(it) }
                    })
                }
    }

    /**
     * Each failing row is handled on its own. A failure to delete it is logged and the row is
     * returned as null, so one bad row does not stop the list.
     */
    private suspend fun loadOrDeleteCorruptedSteer(steerId: Int): Steer? {
        return try {
            databaseProvider.getSteerDao().getSteerById(steerId)
        } catch (e: Exception) {
            if (AppLog.isLoggable(Log.WARN, null)) {
                AppLog.log(Log.WARN, null, e, "Corrupted steer id=$steerId, deleting")
            }
            try {
                databaseProvider.getSteerDao().deleteSteersIn(listOf(steerId))
            } catch (deleteError: Exception) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, deleteError, "Failed to delete corrupted steer id=$steerId")
                }
            }
            null
        }
    }

    /**
     * Logged-in status depends only on whether an API token is stored.
     */
    private fun isUserLoggedIn(): Boolean = prefsHelper.hasApiToken

    /**
     * rxSingle is cold, so the fetch starts only when redeemPoints subscribes.
     */
    private fun updateConsumerFromCloudSingle(): Single<Consumer> = rxSingle { updateConsumerFromCloud() }

    /**
     * The forced fetch stamps lastConsumerRefresh when it succeeds. pushConsumer's getConsumer
     * then sees fresh data and sends the cached copy that was just fetched, without a second
     * request.
     */
    private suspend fun updateConsumerFromCloudAndPush() {
        withContext(coroutineDispatchers.io) {
            getConsumer(true)
            pushConsumer()
        }
    }

    /**
     * After the push, this emits the consumer read from the cache.
     */
    fun updateConsumerFromCloudAndPushSingle(): Single<Consumer> = rxSingle {
        updateConsumerFromCloudAndPush()
        getConsumer()
    }

    suspend fun updateConsumerPoints() {
        withContext(coroutineDispatchers.io) {
            // Only totalPoints is copied into the cached consumer; the change is not pushed to the
            // server.
            val pointsResponse: PointsResponse = apiService.getPoints(prefsHelper.requireApiToken()).getBodyOrThrow() as PointsResponse
            saveToConsumer { it.points = pointsResponse.totalPoints }
        }
    }

    suspend fun agreeTerms() {
        // The local change is saved before the push, so it stays in the cache even when the push
        // throws.
        saveToConsumer { it.markDemographicsAccepted() }
        pushConsumer()
    }

    suspend fun skipVerification() {
        saveToConsumer { it.demographics.verificationSkipped = true }
        pushConsumer()
        // Re-fetches after the push so that the cache holds the server's copy afterwards.
        updateConsumerFromCloud()
    }

    /**
     * The finally block refreshes the consumer whether or not the resend succeeds. A refresh error
     * is only logged, while an error from the resend still propagates.
     */
    suspend fun resendEmailVerification() {
        try {
            apiService.resendVerification(prefsHelper.requireApiToken()).ensureSuccessful()
        } finally {
            try {
                getConsumer(true)
            } catch (e: Exception) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, e, "Consumer refresh failed")
                }
            }
        }
    }

    fun logout() {
        // Blocks the calling thread until logout has finished on the IO dispatcher.
        runBlocking {
            withContext(coroutineDispatchers.io) {
                logoutService.logout()
            }
        }
    }

    fun setVerifiedAt(verifiedAt: String) {
        // Writes straight to preferences, outside the consumer store.
        prefsHelper.emailVerifiedAt = verifiedAt
    }

    fun appendScreenshot() {
        // Runs on the application scope so it continues after the caller returns. The caller is
        // not told whether the save or the push succeeds.
        applicationScope.launch {
            saveToConsumer {
                it.incrementDemographicsCount()
            }
            pushConsumer()
        }
    }

    /**
     * Cold Completable: it saves and then sends the given consumer on each subscription. A failure
     * in either step errors the Completable.
     */
    fun setConsumerAndPush(consumer: Consumer): Completable = rxCompletable {
        persistConsumer(consumer)
        pushConsumer(consumer)
    }

    /**
     * Errors from the push are not rethrown: connectivity errors are logged as warnings and all
     * others through wtf.
     */
    fun pushConsumerInBackground() {
        applicationScope.launch {
            try {
                pushConsumer()
                if (AppLog.isLoggable(Log.DEBUG, null)) {
                    AppLog.log(Log.DEBUG, null, null, "Consumer sent to server successfully")
                }
            } catch (ce: Exception) {
                if (isConnectivityError(ce)) AppLog.warn(ce) else AppLog.wtf(ce)
            }
        }
    }

    /**
     * With no argument, this sends the current consumer from getConsumer, which may fetch first
     * when the data is stale.
     */
    suspend fun pushConsumer(consumer: Consumer? = null) {
        withContext(coroutineDispatchers.io) {
            apiService.updateConsumer(
                    prefsHelper.requireApiToken(),
                    consumer ?: getConsumer()
            ).ensureSuccessful()
        }
    }

    fun loginWithPassword(email: String, password: String): Single<JsonObject> {
        val body = JsonObject()
        body.addProperty("email", email)
        body.addProperty("password", password)
        // Only a deep copy has the password masked for the log, so the body that is sent keeps the
        // real password.
        AppLog.infoFormat("About to send: %s", body.deepCopy().apply { addProperty("password", "***") })
        return legacyApiService.signIn(body)
    }

    fun registerConsumer(consumer: Consumer): Single<JsonObject> {
        // Fields are copied from the consumer into a ConsumerRegRequest and serialized to a JSON
        // tree with gson.
        val body = ConsumerRegRequest()
                .apply { copyFrom(consumer) }
                .let(gson::toJsonTree)
        AppLog.infoFormat("About to send: %s", body)
        return legacyApiService.createConsumer(body)
    }

    fun oauthSignIn(consumer: Consumer): Single<*> {
        // Builds the same body as registerConsumer but sends it to the OAuth sign-in endpoint.
        val body = ConsumerRegRequest()
                .apply { copyFrom(consumer) }
                .let(gson::toJsonTree)
        AppLog.infoFormat("About to send: %s", body)
        return legacyApiService.oauthSignIn(body)
    }

    suspend fun removeVyPopsVideoUploadWithSteerId(steerId: Int) {
        // Removes the video upload record stored for this steer, on the IO dispatcher.
        withContext(coroutineDispatchers.io) {
            databaseProvider.getVideoUploadDao()
                    .deleteBySteerId(steerId)
        }
    }

    fun redeemPoints(redeemingConsumer: Consumer): Observable<Consumer> {
        // The balance check runs before any request is made. 9999 points emits an error with no
        // API call, while 10000 proceeds. After the redemption completes, a fresh consumer is
        // fetched and emitted. Analytics records the balance held before redeeming.
        return Observable.create { subscriber ->

            if (redeemingConsumer.points < 10000) {
                subscriber.onError(Exception("Not enough points to redeem, points: ${redeemingConsumer.points}"))
                return@create
            }

            AppLog.info("Redeeming on consumer ${redeemingConsumer.id}")

            buildRedemptionRequest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        updateConsumerFromCloudSingle().subscribe(
                                { consumer ->
                                    pointsAnalyticsService.trackRedemption(redeemingConsumer.points)
                                    subscriber.onNext(consumer)
                                },
                                { throwable -> subscriber.onError(throwable) }
                        )
                    }, { error ->
                        subscriber.onError(error)
                    })
        }
    }

    /**
     * Runs in the caller's coroutine context, with no dispatcher switch.
     */
    suspend fun getSteerById(steerId: Int) = databaseProvider.getSteerDao().getSteerById(steerId)

    suspend fun saveVyPopsVideoUpload(steerId: Int, videoPath: String, status: VyPopsVideoUploadStatus) {
        withContext(coroutineDispatchers.io) {
            // Stores a new upload record that links the steer id, the video file path and the
            // status.
            databaseProvider.getVideoUploadDao().insert(arrayOf(VyPopsVideoUpload().apply { this.steerId = steerId; filePath = videoPath; this.status = status }))
        }
    }

    suspend fun updateStatusOfVyPopsVideoUploadWithSteerId(steerId: Int, status: VyPopsVideoUploadStatus) {
        withContext(coroutineDispatchers.io) {
            // If no record exists for the steer id, nothing is written. Otherwise the status is
            // changed and the same record is written back through insert.
            val videoUpload = databaseProvider.getVideoUploadDao().getBySteerId(steerId) as VyPopsVideoUpload?
            videoUpload?.status = status
            videoUpload?.let { databaseProvider.getVideoUploadDao().insert(arrayOf(it)) }
        }
    }

    suspend fun clearOtherSteers(steerIds: List<Int>) {
        // Deletes every stored steer whose id is not in the list, so [1, 2] keeps only steers 1
        // and 2. Errors are logged and swallowed.
        withContext(coroutineDispatchers.io) {
            try {
                databaseProvider.getSteerDao().deleteSteersNotIn(steerIds)
            } catch (error: Exception) {
                if (AppLog.isLoggable(Log.WARN, null)) {
                    AppLog.log(Log.WARN, null, error, "Error clearing other steers:$steerIds")
                }
            }
        }
    }

    suspend fun versionInfo() = apiService.getVersionInfo()
}
