/*
 * Plays the confetti-cannons Lottie animation once, filling the available space. The composition
 * loads from a raw resource, and both the progress animation and the drawing read the same result,
 * so nothing shows until it has loaded.
 */
package com.quavivan.ui.common.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import com.quavivan.R

@Composable
fun ConfettiAnimation() {
    // The result's value stays null until the raw resource has been parsed.
    val compositionResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.confetticannons,
        )
    )
    // With iterations = 1 the animation plays through a single time instead of looping.
    val progressState = animateLottieCompositionAsState(
        unwrapComposition(compositionResult),
        iterations = 1,
    )

    // Progress is passed as a lambda so it is read while drawing, and Crop scales the animation to
    // cover the whole area, cutting off whatever overflows.
    LottieAnimation(
        composition = unwrapComposition(compositionResult),
        progress = { unwrapProgress(progressState) },
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .fillMaxSize(),
    )
}

private fun unwrapComposition(compositionResult: LottieCompositionResult): LottieComposition? {
    return compositionResult.value
}

private fun unwrapProgress(progressState: LottieAnimationState): Float {
    return progressState.value
}
