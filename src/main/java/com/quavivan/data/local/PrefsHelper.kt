/*
 * Keeps the app's local settings in two stores: SharedPreferences for tokens, flags, counters,
 * URLs and license data, and a DataStore file that holds the consumer as one Gson JSON string. The
 * consumer can be read as a Flow, or synchronously through the consumer property, which blocks on
 * DataStore. The field accessors such as email or postcode each load the whole consumer, change
 * one field and write it back. clearPreservingLogin wipes both stores and then puts the login,
 * license and server URL values back.
 */
package com.quavivan.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.preference.PreferenceManager
import com.google.android.vending.licensing.LicenseChecker
import com.google.gson.Gson
import com.quavivan.AppConfig
import com.quavivan.data.model.Consumer
import com.quavivan.exception.NoTokenException
import com.quavivan.util.LocaleUtils
import com.quavivan.util.callerName
import com.quavivan.util.isNotBlank
import com.quavivan.util.time.Timestamp
import app.date.CalendarDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import app.logging.AppLog
import java.util.Locale

/**
 * Members marked open can be overridden. The licensing listener callbacks a and b write the
 * license data and signature into SharedPreferences.
 */
open class PrefsHelper(
    private val context: Context,
    private val gson: Gson
) : LicenseChecker.ResponseDataListener {

    private val prefs: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * DataStore named prefs_data_store, used here only for the consumer key; its reads and writes
     * are asynchronous, so the synchronous consumer accessors wrap them in runBlocking.
     */
    private val Context.prefsStore by preferencesDataStore("prefs_data_store")

    companion object {
        // The single key for the consumer JSON, shared by consumerFlow, consumerJson and
        // setConsumer.
        private val consumerKey = stringPreferencesKey("Consumer")
    }

    /**
     * This reads the DataStore file, the one store of the consumer: setConsumer and the consumer
     * property read and write it too.
     */
    open val consumerFlow: Flow<Consumer>
        get() =
            context.prefsStore.data.map { preferences ->
                val jsonConsumer = preferences[consumerKey]
                // Each DataStore emission is parsed anew; when the stored string fails isNotBlank,
                // Consumer.createEmpty() is emitted rather than the Consumer() that the
                // synchronous getter returns.
                val consumer =
                    if (jsonConsumer.isNotBlank()) {
                        gson.fromJson(jsonConsumer, Consumer::class.java)
                    } else {
                        Consumer.createEmpty()
                    }
                // distinctUntilChanged drops consecutive consumers that are equal by Consumer's
                // equals, so rewriting an equal consumer does not reach collectors again.
                consumer
            }
                .distinctUntilChanged()

    /* =========================================================
     * FIRST-CLASS ACCESSORS
     * ========================================================= */

    open var apiToken: String?
        get() = prefs.getString("ApiToken", null)
        set(value) = prefs.edit { putString("ApiToken", value) }

    /**
     * Checks that the key is present, not its value; assigning null to apiToken removes the key
     * via putString(null), and this then reads false.
     */
    val hasApiToken: Boolean
        get() = prefs.contains("ApiToken")

    /* ---- Onboarding / licensing state ---- */

    var emailVerifiedAt: String?
        get() = prefs.getString("EmailVerifiedAt", null)
        set(value) = prefs.edit { putString("EmailVerifiedAt", value) }

    /* ---- Identity ---- */

    var loginEmail: CharSequence?
        get() = prefs.getString("LoginEmail", null)
        set(value) {
            // Null removes the key; any other CharSequence is stored as its String form.
            if (value == null) {
                prefs.edit { remove("LoginEmail") }
            } else {
                prefs.edit { putString("LoginEmail", value.toString()) }
            }
        }

    /**
     * This and the following identity setters go through updateConsumer, so each single-field
     * change reads and rewrites the whole consumer JSON, blocking the calling thread on DataStore
     * twice.
     */
    var email: CharSequence?
        get() = consumer.email
        set(value) = updateConsumer { it.email = value?.toString() }

    var firstName: CharSequence?
        get() = consumer.firstName
        set(value) = updateConsumer { it.firstName = value?.toString() }

    var gender: CharSequence?
        get() = consumer.demographics.gender
        set(value) = updateConsumer { it.demographics.gender = value?.toString() }

    var lastName: CharSequence?
        get() = consumer.lastName
        set(value) = updateConsumer { it.lastName = value?.toString() }

    var password: CharSequence?
        get() = consumer.password
        set(value) = updateConsumer { it.password = value?.toString() }

    var paypal: CharSequence?
        get() = consumer.demographics.paypal
        set(value) = updateConsumer { it.demographics.paypal = value?.toString() }

    var postcode: CharSequence?
        get() = consumer.demographics.postcode
        set(value) = updateConsumer { it.demographics.postcode = value?.toString() }

    /* =========================================================
     * CONSUMER (JSON-backed, selective access)
     * ========================================================= */

    var consumer: Consumer
        get() {
            // Every consumer field getter pays for a fresh blocking DataStore read and a Gson
            // parse.
            val json = consumerJson
            AppLog.debug { "getting consumer from $json" }
            return if (json.isNotBlank()) {
                gson.fromJson(json, Consumer::class.java)
            } else {
                // Fallback used when the stored JSON fails the isNotBlank check.
                Consumer()
            }
        }
        set(c) {
            AppLog.debug { "setting consumer:$c" }
            // The whole consumer is serialized, and consumerJson blocks until the DataStore edit
            // has finished.
            consumerJson = gson.toJson(c)
        }

    /**
     * Suspending counterpart of the consumer setter: it uses the same key and Gson form but does
     * not block the caller.
     */
    suspend fun setConsumer(consumer: Consumer) {
        AppLog.verbose { "setConsumer(consumer:$consumer)" }
        context.prefsStore.edit { prefs -> prefs[consumerKey] = gson.toJson(consumer) }
    }

    /**
     * Read-modify-write: the consumer is loaded, the block mutates that object in place, and the
     * object is then saved.
     */
    private inline fun updateConsumer(block: (Consumer) -> Unit) {
        val c = consumer
        block(c)
        consumer = c
    }

    /**
     * Parses the stored birthday with the yyyy-MM-dd pattern; it is null when no birthday is
     * stored.
     */
    val birthDate: CalendarDate?
        get() = consumer.birthday?.let { CalendarDate.parseDate(it, "yyyy-MM-dd") }

    /**
     * The string is stored as given with no format check, so birthDate relies on it matching
     * yyyy-MM-dd.
     */
    fun setBirthday(value: String) = updateConsumer { it.birthday = value }

    /**
     * Synchronous bridge to the DataStore consumer key; first() takes only the current snapshot.
     */
    private var consumerJson: String?
        get() = runBlocking { context.prefsStore.data.first()[consumerKey] }
        set(json) {
            AppLog.v("setConsumerJson(%s)", json)
            runBlocking {
                context.prefsStore.edit { prefs ->
                    if (json == null) {
                        prefs.remove(consumerKey)
                    } else {
                        prefs[consumerKey] = json
                    }
                }
            }
        }

    /* =========================================================
     * SYSTEM / OPERATIONAL FLAGS
     * ========================================================= */

    var isUpgradeCheckRequired: Boolean
        get() = prefs.getBoolean("UpgradeCheckRequired", false)
        set(required) {
            prefs.edit { putBoolean("UpgradeCheckRequired", required) }
        }

    /**
     * A required check wins outright. With no stored time, the default 0 makes the check due at
     * once. After a mark at time T, the check is due once now passes T + 93,600,000 ms, which is
     * 26 × 3,600,000.
     */
    open val isUpgradeCheckDue: Boolean
        get() {
            if (isUpgradeCheckRequired) return true
            val lastCheck = prefs.getLong("UpgradeCheckTime", 0)
            // 26 hours
            return System.currentTimeMillis() > lastCheck + 93_600_000
        }

    /**
     * True once markRoomUpgraded has written the key; the stored boolean itself is not read.
     */
    val hasRoomUpgraded: Boolean
        get() = prefs.contains("RoomUpgraded")

    /**
     * The stored value is already the full URL built by setPublicationsUrl; when none is stored,
     * the publications path on AppConfig.host is used.
     */
    val publicationsUrl: String
        get() =
            prefs.getString(
                "PublicationsUrl",
                "https://${AppConfig.host}/api/v1/publications/"
            )
                ?: "https://${AppConfig.host}/api/v1/publications/"

    /**
     * Constant true; nothing is read from storage.
     */
    val isSupported: Boolean
        get() = true

    /**
     * Returns the ServerUrl saved by setServerUrl, or else the default API root on AppConfig.host.
     */
    val url: String
        get() =
            prefs.getString(
                "ServerUrl",
                "https://${AppConfig.host}/api/"
            )
                ?: "https://${AppConfig.host}/api/"

    val licenseSignature: String?
        get() = prefs.getString("LicenseSignature", null)

    val licenseData: String?
        get() = prefs.getString("LicenseData", null)

    /* =========================================================
     * ONBOARDING / PERMISSION FLAGS
     * ========================================================= */

    open var hasVyPopsUserPermissionsRequestLaunched: Boolean
        get() =
            prefs.getBoolean(
                "VyPopsUserPermissionsRequestLaunched",
                false
            )
        set(launched) {
            prefs.edit {
                putBoolean(
                    "VyPopsUserPermissionsRequestLaunched",
                    launched
                )
            }
        }

    fun markRoomUpgraded() {
        prefs.edit { putBoolean("RoomUpgraded", true) }
    }

    fun markLastSync() {
        prefs.edit {
            putLong("LastSyncTimestamp", Timestamp.currentMillis())
        }
    }

    open var groupsBelongedTo: String?
        get() = prefs.getString("list of groups belonged to", null)
        set(groups) {
            prefs.edit { putString("list of groups belonged to", groups) }
        }

    /**
     * The key contains spaces, and incrementGenderChanges writes the same literal, so both must
     * change together.
     */
    open var numGenderChanges: Int
        get() = prefs.getInt("num of gender changes", 0)
        set(numChanges) {
            prefs.edit { putInt("num of gender changes", numChanges) }
        }

    open var numSteersAnswered: Int
        get() = prefs.getInt("num of steers answered", 0)
        set(steersAnswered) {
            prefs.edit {
                putInt(
                    "num of steers answered",
                    steersAnswered
                )
            }
        }

    fun setLastNumPublications(count: Int) {
        prefs.edit {
            putInt(
                "LastNumPublications",
                count
            )
        }
    }

    /* =========================================================
     * LOCALE
     * ========================================================= */

    val locale: Locale
        get() = LocaleUtils.getLocale(context)

    /**
     * Writes the first sync time only once; later calls keep the original value.
     */
    fun initFirstSyncTimestamp() {
        if (!prefs.contains("FirstSyncTimestamp")) {
            prefs.edit {
                putLong("FirstSyncTimestamp", Timestamp.currentMillis())
            }
        }
    }

    /**
     * A value that was never set reads as Timestamp.ofMillis(0).
     */
    open var lastConsumerRefresh: Timestamp
        get() = Timestamp.ofMillis(
            prefs.getLong("LastConsumerRefreshMs", 0L)
        )
        set(value) {
            prefs.edit {
                putLong("LastConsumerRefreshMs", value.millis)
            }
        }

    /** Throws if token is missing. */
    fun requireApiToken(): String {
        // A stored empty string is returned as it is; only a missing token throws
        // NoTokenException.
        return apiToken ?: throw NoTokenException()
    }

    /**
     * Reads through the blocking consumer getter, so it also waits on DataStore.
     */
    fun hasConsumerGender(): Boolean {
        return gender.isNotBlank()
    }

    /**
     * Saves the license signature, which licenseSignature reads back.
     */
    override fun b(sig: String) {
        prefs.edit { putString("LicenseSignature", sig) }
    }

    /**
     * Saves the license data and logs the caller's name.
     */
    override fun a(data: String) {
        AppLog.d("setLicenseData(data:%s) calledBy:%s", data, callerName())
        prefs.edit { putString("LicenseData", data) }
    }

    /**
     * A blank value removes the override, so publicationsUrl falls back to its default. Any other
     * value, such as a host name, is wrapped in the https scheme and the publications path and
     * then committed synchronously.
     */
    fun setPublicationsUrl(value: String) {
        if (value.isBlank()) {
            prefs.edit { remove("PublicationsUrl") }
        } else {
            val expandedUrl = "https://$value/api/v1/publications/"
            prefs.edit(commit = true){ putString("PublicationsUrl", expandedUrl) }
        }
    }

    /**
     * Stores the URL verbatim, unlike setPublicationsUrl. A blank value removes the key with an
     * asynchronous apply; any other value is committed synchronously.
     */
    fun setServerUrl(url: String) {
        if (url.isBlank()) {
            prefs.edit(commit = false) { remove("ServerUrl") }
        } else {
            prefs.edit(commit = true) { putString("ServerUrl", url) }
        }
    }

    fun markUpgradeCheckTime() {
        prefs.edit { putLong("UpgradeCheckTime", System.currentTimeMillis()) }
    }

    /**
     * Reads the current count and writes count + 1, so starting from the default 0 the first call
     * stores 1.
     */
    fun incrementGenderChanges() {
        val n = numGenderChanges
        prefs.edit { putInt("num of gender changes", n + 1) }
    }

    fun incrementSteersAnswered() {
        val n = numSteersAnswered
        prefs.edit { putInt("num of steers answered", n + 1) }
    }

    /**
     * Values are captured before clearing because their getters read the stores that are about to
     * be wiped.
     */
    fun clearPreservingLogin() {
        val loginEmail = loginEmail
        val emailVerifiedAt = emailVerifiedAt
        val licenseData = licenseData
        val licenseSignature = licenseSignature
        // url returns the default when no override was saved, so the restore below writes that
        // default explicitly and the ServerUrl key then exists even if it did not before.
        val serverUrl = url

        // commit runs synchronously, so the clear has finished before the restore writes start.
        prefs.edit(commit = true) {
            clear()
        }
        // Clearing SharedPreferences leaves DataStore untouched, so the consumer is removed
        // separately.
        consumerJson = null

        // Restore login, license and server state
        this.loginEmail = loginEmail
        this.emailVerifiedAt = emailVerifiedAt
        // License values are restored only if they existed; null ones stay absent after the clear.
        licenseData?.let { a(it) }
        licenseSignature?.let { b(it) }
        setServerUrl(serverUrl)
    }
}
