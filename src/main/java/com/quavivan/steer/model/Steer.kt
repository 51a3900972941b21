/*
 * Holds one steer item that Gson fills from the JSON keys named in its SerializedName annotations;
 * the class is also Java-serializable. Equality and hashing depend only on id, so two instances
 * with the same id match in sets and maps whatever their other fields hold. The baseUrl property
 * works out a single base address from the assets list. The two string methods give a short and a
 * longer text form of the item.
 */
package com.quavivan.steer.model

import android.util.ArrayMap
import com.google.gson.annotations.SerializedName
import com.quavivan.util.AssetsFormatter
import com.quavivan.util.baseUrl
import java.io.Serializable
import java.util.Arrays

open class Steer
    : Serializable
{
    companion object {
        private const val serialVersionUID = 1L
    }
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("type")
    var type: String? = null

    @SerializedName("question_id")
    var questionId: Int = 0

    @SerializedName("displayed_ids")
    var displayedIds = DisplayedIds()

    @SerializedName("title")
    var title: String? = null

    @SerializedName("type_description")
    var typeDescription: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("start_date")
    var startDateStr: String? = null

    @SerializedName("end_date")
    var endDateStr: String? = null

    @SerializedName("points")
    var points: Int = 0

    @SerializedName("webview_url")
    var webviewUrl: String? = null

    // This field has no annotation, so Gson matches it by its field name as the naming policy sets
    // it. The same holds for publicationId and isPredictSteer.
    var previewImageUrl: String? = null

    @SerializedName("question")
    var question : String = ""

    @SerializedName("assets")
    var assets: Assets? = null

    @SerializedName("html")
    var html: String? = null

    @SerializedName("image_stimulus")
    var imageStimulusImageUrl: String? = null

    @SerializedName("stimulus_details")
    var imageStimulusDescriptionText: String? = null

    var publicationId = 0

    var isPredictSteer = false

    // Prefers a cloudfront base url, otherwise the one shared by most assets
    val baseUrl: String?
        get() {
            // Counts how many assets share each base url. With null or empty assets the map stays
            // empty and the getter returns null.
            val baseUrls = ArrayMap<String, Int>()
            assets?.forEach {
                val baseUrl = it.baseUrl
                val count = baseUrls[baseUrl]
                baseUrls[baseUrl] = if (count == null) 1 else count + 1
            }
            // Any key containing cloudfront wins regardless of its count. If several keys contain
            // it, the first in ArrayMap iteration order is taken, which is not the order of the
            // assets.
            val firstCloudfront = baseUrls.keys.find { it.contains("cloudfront") }
            return if (firstCloudfront != null) {
                firstCloudfront
            } else {
                var maxKey: String? = null
                var maxValue = 0
                // Strict greater-than keeps the first key reached on a tie. For example, with
                // counts a=2 and b=2, the result is whichever of a and b the map iterates first.
                baseUrls.forEach { (key, value) ->
                    if (value > maxValue) {
                        maxKey = key
                        maxValue = value
                    }
                }
                maxKey
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass never equals a plain Steer
        // with the same id.
        if (other?.javaClass != javaClass) return false
        val steer = other as Steer
        return this.id == steer.id
    }

    override fun hashCode(): Int {
        // Returns id so the hash agrees with equals, which compares only id.
        return id
    }

    override fun toString(): String {
        return buildString {
            append("Steer{")
            append("id=")
            append(id)
            append(", type='")
            append(type)
            append('\'')
            append(", question='")
            append(questionId)
            append('\'')
            append(", displayedIds='")
            // IntArray has no content-based toString, so each row goes through Arrays.toString to
            // show its numbers.
            append(displayedIds.map(Arrays::toString))
            append('\'')
            append(", title='")
            append(title)
            append('\'')
            append(", startDateStr='")
            append(startDateStr)
            append('\'')
            append('}')
        }
    }

    fun toStringFull(): String {
        return buildString {
            append("Steer{")
            append("id=")
            append(id)
            append(", title='")
            append(title)
            append('\'')
            append(", typeDescription='")
            append(typeDescription)
            append('\'')
            append(", status='")
            append(status)
            append('\'')
            append(", startDateStr='")
            append(startDateStr)
            append('\'')
            append(", endDateStr='")
            append(endDateStr)
            append('\'')
            append(", points=")
            append(points)
            append(", previewImageUrl='")
            append(previewImageUrl)
            append('\'')
            append(", assets=")
            append(AssetsFormatter.formatAssets(assets))
            append(", publicationId=")
            append(publicationId)
            append('}')
        }
    }


}
