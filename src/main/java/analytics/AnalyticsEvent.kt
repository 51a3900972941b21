package analytics

/** One analytics event: its name and properties, sent to Amplitude as they are. */
data class AnalyticsEvent(
    val eventName: String,
    val eventProperties: Map<String, Any?> = emptyMap(),
)
