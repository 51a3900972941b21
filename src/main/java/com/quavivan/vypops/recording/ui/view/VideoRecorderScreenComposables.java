/*
 * Keeps one shared composable lambda for a go-back button's content, created once at class load
 * and returned by getGoBackButtonLambda. Its body makes one call that uses the "Go Back" string
 * and R.color.white, wrapped in trace events while tracing is on. When the composer can skip, it
 * jumps to the group end instead.
 */
package com.quavivan.vypops.recording.ui.view;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quavivan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.a_2;

public final class VideoRecorderScreenComposables {

    public static final VideoRecorderScreenComposables INSTANCE = new VideoRecorderScreenComposables();
    private static Function2 goBackButtonLambda = ComposableLambdaKt.composableLambdaInstance(-65014305, false, (Function2<Composer, Integer, Unit>) VideoRecorderScreenComposables::goBackButtonContent);

    private static final Unit goBackButtonContent(Composer $composer, int $changed) {
        // The body is skipped only if $changed & 3 equals 2 and the composer is skipping; $changed
        // = 1 gives 1 & 3 = 1, so it always runs.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-65014305, $changed, -1, "com.quavivan.vypops.recording.ui.view.ComposableSingletons$VideoRecorderScreenKt.lambda$-65014305.<anonymous> (VideoRecorderScreen.kt:154)");
            }

            IconKt.b(y0.a_2.a(a_2.b_2.a), "Go Back", null, o1.b_2.a(R.color.white, $composer, 6), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public final Function2 getGoBackButtonLambda() {
        return goBackButtonLambda;
    }
}
