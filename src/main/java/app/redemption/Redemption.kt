package app.redemption

import java.time.OffsetDateTime
import json.JsonKey

data class Redemption(
    @field:JsonKey("id") val id: Int,
    @field:JsonKey("quantity") val quantity: Int,
    @field:JsonKey("createdAt") val createdAt: OffsetDateTime?,
    @field:JsonKey("issued") val issued: Boolean
)
