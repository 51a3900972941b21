/*
 * Holds two cached composable lambdas for the GalnoFen screen. backgroundLambda draws an
 * edge-to-edge screen coloured from predict_background and hosts contentLambda, which renders
 * PreviewContent. Each body may return early based on its flags and the composer. Otherwise it
 * renders between a trace start and an end call guarded by ComposerKt.O(). getBackgroundLambda
 * exposes the outer lambda, and the inner one is reached only through it.
 */
package com.quavivan.galnofen.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.y1_2;

import com.quavivan.R;

import content.PreviewContent;
import resources.ColorResources;
import ui.compose.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GalnoFenComposableSingletons {
    public static final GalnoFenComposableSingletons INSTANCE = new GalnoFenComposableSingletons();

    /**
     * Built once when the class loads and held in a static field, so every composition gets this
     * same lambda instance.
     */
    private static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(
            497429252, false, (Function2<Composer, Integer, Unit>) (composer, i) -> contentBody(composer, i));

    private static Function2 backgroundLambda = ComposableLambdaKt.composableLambdaInstance(
            -1380357259, false, (Function2<Composer, Integer, Unit>) (composer, i) -> backgroundBody(composer, i));

    private static final Unit contentBody(Composer composer, int i) {
        // i & 3 keeps the two low flag bits. For example, i = 6 gives 2, so the early return then
        // depends only on composer.r().
        if ((i & 3) == 2 && composer.r()) {
            composer.z();
            return Unit.INSTANCE;
        }
        if (ComposerKt.O()) {
            // The trace key 497429252 is the same key passed to composableLambdaInstance for
            // contentLambda.
            ComposerKt.traceEventStart(497429252, i, -1, "com.quavivan.galnofen.view" +
                    ".ComposableSingletons$GalnoFenActivityKt" +
                    ".lambda$497429252.<anonymous> (GalnoFenActivity.kt:141)");
        }
        PreviewContent.render (composer, 0);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit backgroundBody(Composer composer, int i) {
        if ((i & 3) == 2 && composer.r()) {
            composer.z();
            return Unit.INSTANCE;
        }
        if (ComposerKt.O()) {
            // The trace key -1380357259 is the same key used to create backgroundLambda.
            ComposerKt.traceEventStart(-1380357259, i, -1, "com.quavivan.galnofen.view" +
                    ".ComposableSingletons$GalnoFenActivityKt.lambda$-1380357259" +
                    ".<anonymous> (GalnoFenActivity.kt:140)");
        }
        // contentLambda is passed as the screen's content. The background colour comes from
        // R.color.predict_background, passed through y1_2.i.
        ComposeUtils.EdgeToEdgeScreen(
                y1_2
                        .i(ColorResources.colorResource(R.color.predict_background, composer,
                                6)), contentLambda, composer, 48, 0);
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getBackgroundLambda() {
        return backgroundLambda;
    }
}
