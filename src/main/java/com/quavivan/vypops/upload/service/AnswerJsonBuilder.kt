/*
 * Turns a step id, upload id and question index into the JSON string of an Answer by nesting them
 * in an AnswerItem and serialising it with the supplied Gson.
 */
package com.quavivan.vypops.upload.service

import com.google.gson.Gson
import com.quavivan.vypops.upload.model.Answer
import com.quavivan.vypops.upload.model.AnswerItem
import com.quavivan.vypops.upload.model.VyPopAnswerElement

/**
 * Builds the JSON payload for an uploaded video answer
 */
class AnswerJsonBuilder(private val gson: Gson) {

    /**
     * The index becomes questionId and stepId becomes displayedId, so the argument order here
     * differs from that of buildAnswerJson.
     */
    private fun createAnswerItem(index: Int, stepId: Int, uploadId: String) = AnswerItem(
        questionId = index,
        vyPopAnswerElement = VyPopAnswerElement(
            displayedId = stepId,
            uploadId = uploadId
        )
    )

    fun buildAnswerJson(stepId: Int, uploadId: String, index: Int): String {
        val answerItem = createAnswerItem(index, stepId, uploadId)
        val answer = Answer(answerItem)

        return gson.toJson(answer)
    }

}
