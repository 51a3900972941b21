package app.redemption

import java.time.OffsetDateTime
import com.google.gson.annotations.SerializedName

data class Redemption(
    @SerializedName("id") val id: Int,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("createdAt") val createdAt: OffsetDateTime?,
    @SerializedName("issued") val issued: Boolean
)
