package com.quavivan.data.model

import com.quavivan.steer.model.Steer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Publication {
    @Expose
    @SerializedName("steer")
    private var _steer: Steer? = null

    @Expose
    @SerializedName("id")
    private var id: Int = 0

    @Expose
    @SerializedName("preview_image_url")
    private var previewImageUrl: String? = null

    // Copies the publication's id and preview image onto the steer before handing it out.
    fun prepareSteer(): Steer? {
        // With no steer, both assignments are skipped and null is returned; repeated calls rewrite
        // the same values.
        _steer?.publicationId = id
        _steer?.previewImageUrl = previewImageUrl
        return _steer
    }
}
