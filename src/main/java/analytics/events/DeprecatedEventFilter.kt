/*
 * Drops deprecated app events and strips deprecated parameters from event parameter maps, using
 * rules parsed from the event settings JSON in the fetched app settings. enable() sets the enabled
 * flag and then loads the rules. filterParameters and filterEvents change nothing until that flag
 * is set. The singleton keeps the parameter rules and the deprecated event names as shared state
 * between loading and filtering. Each public method returns early when CrashShield reports the
 * class disabled, and hands any thrown error to CrashShield instead of letting it escape.
 */
package analytics.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import sdk.JsonUtils
import shield.CrashShield

object DeprecatedEventFilter {
    private var enabled = false
    private val rules = ArrayList<DeprecatedParamRule>()
    private val deprecatedEvents = HashSet<String>()

    @JvmStatic
    fun enable() {
        if (CrashShield.isDisabled(DeprecatedEventFilter::class.java)) return
        try {
            // The flag is set before loading, so if no settings are available the filters still
            // run but find no rules and remove nothing.
            enabled = true
            loadRules()
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (CrashShield.isDisabled(this)) return
        try {
            val appSettings = FetchedAppSettingsManager.queryAppSettings(
                FacebookSdk.getApplicationId(),
                false
            )
            if (appSettings == null) {
                return
            }
            val settingsJson = appSettings.getEventSettingsJson()
            if (settingsJson == null || settingsJson.isEmpty()) return
            val settings = JSONObject(settingsJson)
            // Parameter rules are rebuilt from scratch on each load.
            rules.clear()
            val keys = settings.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws if a value is not an object, and the Exception catch below
                // then ends the load, keeping only the rules added before that key.
                val eventConfig = settings.getJSONObject(key)
                if (eventConfig != null) {
                    // A key such as "Purchase" with {"is_deprecated_event": true} only marks the
                    // event for removal. {"deprecated_param": ["a","b"]} makes a rule that strips
                    // a and b. An entry with neither still gets a rule, with an empty list.
                    if (eventConfig.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val deprecatedParamArray = eventConfig.optJSONArray("deprecated_param")
                        val deprecatedParamRule = DeprecatedParamRule(
                            key,
                            ArrayList()
                        )
                        if (deprecatedParamArray != null) {
                            deprecatedParamRule.deprecateParams = JsonUtils.toStringList(
                                deprecatedParamArray
                            )
                        }
                        rules.add(deprecatedParamRule)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, this)
        }
    }

    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, Any?>, eventName: String) {
        if (CrashShield.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                // Iterates over a copy of the keys so that removing entries from the map does not
                // break the loop.
                val parameterKeys: List<String> = ArrayList(
                    parameters.keys
                )
                // Loops over a snapshot rather than the shared rules list itself.
                val rulesCopy =
                    ArrayList<DeprecatedParamRule>(rules)
                for (rule in rulesCopy) {
                    if (rule.eventName != eventName) {
                        continue
                    } else {
                        for (param in parameterKeys) {
                            if (rule.deprecateParams.contains(param)) {
                                parameters.remove(param)
                            }
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isDisabled(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (enabled) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    if (deprecatedEvents.contains(iterator.next().name)) {
                        iterator.remove()
                    }
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(th, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Pairs one event name with the parameter keys to strip from it. The list starts empty and is
     * replaced when the settings list parameters.
     */
    class DeprecatedParamRule(
        val eventName: String,
        var deprecateParams: List<String>
    )
}
