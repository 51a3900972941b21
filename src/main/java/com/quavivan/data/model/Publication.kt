package com.quavivan.data.model

import com.quavivan.steer.model.Steer
import y8.a_2
import y8.c_2

class Publication {
    @a_2
    @c_2("steer")
    private var _steer: Steer? = null

    @a_2
    @c_2("id")
    private var id: Int = 0

    @a_2
    @c_2("preview_image_url")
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
