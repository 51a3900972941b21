/*
 * Keeps one shared composable lambda for a go-back button's content, built once at class load and
 * returned by getGoBackButtonLambda. Its body makes one call that uses the "Go Back" string and
 * R.color.black, with trace events around it only while tracing runs.
 */
package com.quavivan.vypops.stimulus.ui.view;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quavivan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.a_2;

public final class VyPopsImageStimulusScreenComposables {

    public static final VyPopsImageStimulusScreenComposables INSTANCE = new VyPopsImageStimulusScreenComposables();
    private static Function2 goBackButtonLambda = ComposableLambdaKt.composableLambdaInstance(516279839, false, (Function2<Composer, Integer, Unit>) VyPopsImageStimulusScreenComposables::goBackButtonContent);

    private static final Unit goBackButtonContent(Composer $composer, int $changed) {
        // Jumps to the group end only when $changed & 3 equals 2 and the composer is skipping;
        // otherwise, e.g. $changed = 0, the call runs.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(516279839, $changed, -1, "com.quavivan.vypops.stimulus.ui.view.ComposableSingletons$VyPopsImageStimulusScreenKt.lambda$516279839.<anonymous> (VyPopsImageStimulusScreen.kt:184)");
            }

            IconKt.b(y0.a_2.a(a_2.b_2.a), "Go Back", null, o1.b_2.a(R.color.black, $composer, 6), $composer, 48, 4);
            // Start and end are each guarded separately by isTraceInProgress, so an end event is
            // sent only if tracing is on at that point.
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
