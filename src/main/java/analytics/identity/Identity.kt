package analytics.identity

/** Value object to hold all of the identity data.  */
data class Identity(
    val userId: String? = null,
    val deviceId: String? = null,
    val userProperties: Map<String, Any> = mapOf()
)
