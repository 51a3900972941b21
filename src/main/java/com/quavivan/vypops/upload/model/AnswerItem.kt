package com.quavivan.vypops.upload.model

import y8.c_2

/**
 * deviceType defaults to "android", so callers supply only questionId and the element.
 */
data class AnswerItem (
        @c_2("device_type")
        val deviceType: String = "android",

        @c_2("question_id")
        val questionId: Int,

        @c_2("0")
        val vyPopAnswerElement: VyPopAnswerElement
    )
