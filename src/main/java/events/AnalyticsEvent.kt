package events

/** One analytics event: its name and properties, as Amplitude takes them. */
data class AnalyticsEvent(
    val eventName: String,
    val eventProperties: Map<String, Any?> = emptyMap()
)
