/*
 * Declares seven identifier constants; their declared order fixes each constant's ordinal, so
 * reordering changes those ordinals.
 */
package com.quavivan.vypops.navigation.argument

enum class VyPopsIntentIdentifiers {
    SteerId,
    QuestionId,
    Question,
    DisplayedIds,
    VideoFilePath,
    Points,
    SteerKey,
}
