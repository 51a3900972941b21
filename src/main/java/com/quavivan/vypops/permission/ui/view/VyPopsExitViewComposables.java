/*
 * Keeps one composable lambda for a close button's content, built once at class load and shared
 * through getCloseButtonLambda. When invoked, the lambda either jumps to its group end or makes a
 * single call that uses the "Close Button" string and R.color.white. That call is bracketed by
 * trace events only while tracing is on.
 */
package com.quavivan.vypops.permission.ui.view;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quavivan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w0.a_2;
import x0.d_2;

public final class VyPopsExitViewComposables {

    public static final VyPopsExitViewComposables INSTANCE = new VyPopsExitViewComposables();
    private static Function2 closeButtonLambda = ComposableLambdaKt.composableLambdaInstance(-32025015, false, (Function2<Composer, Integer, Unit>) VyPopsExitViewComposables::closeButtonContent);

    private static final Unit closeButtonContent(Composer $composer, int $changed) {
        // Runs the body unless $changed & 3 equals 2 and the composer is skipping; e.g. $changed =
        // 2 with skipping on jumps to the group end, while $changed = 3 (3 & 3 = 3) always runs.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-32025015, $changed, -1, "com.quavivan.vypops.permission.ui.view.ComposableSingletons$VyPopsExitViewKt.lambda$-32025015.<anonymous> (VyPopsExitView.kt:37)");
            }

            IconKt.b(d_2.a(a_2.a.a()), "Close Button", null, o1.b_2.a(R.color.white, $composer, 6), $composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public final Function2 getCloseButtonLambda() {
        return closeButtonLambda;
    }
}
