/*
 * A list of answer items that starts out holding the one item its constructor receives.
 */
package com.quavivan.vypops.upload.model

class Answer(answerItem: AnswerItem):ArrayList<AnswerItem>() {
    init {
        add(answerItem)
    }

    override fun removeAt(index: Int): AnswerItem {
        return super.removeAt(index)
    }
}
