/*
 * Gson-mapped redemption record whose field names match the JSON keys; createdAt is read through
 * OffsetDateTimeTypeAdapter and is typed nullable.
 */
package app.redemption

import java.time.OffsetDateTime
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quavivan.util.time.OffsetDateTimeTypeAdapter

data class Redemption(
    @SerializedName("id") val id: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("createdAt") @JsonAdapter(OffsetDateTimeTypeAdapter::class) val createdAt: OffsetDateTime?,
    @SerializedName("issued") val issued: Boolean
)
