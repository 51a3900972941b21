/*
 * Keeps two shared composable lambdas, each built once at class load and returned by its own
 * getter. Both bodies pass the vypops_permissions_denied_message string resource through the same
 * text call with the same default arguments. They therefore render alike and differ only in their
 * composition key and trace label. Each body skips its work when the composer reports it can skip.
 */
package com.quavivan.vypops.permission.ui.view;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quavivan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VyPopsPermissionDialogsComposables {

    public static final VyPopsPermissionDialogsComposables INSTANCE = new VyPopsPermissionDialogsComposables();
    private static Function2 deniedMessageLambda = ComposableLambdaKt.composableLambdaInstance(-1114904180, false, (Function2<Composer, Integer, Unit>) VyPopsPermissionDialogsComposables::deniedMessageContent);
    /**
     * The key given here is repeated in this body's traceEventStart, so the two values have to be
     * changed together.
     */
    private static Function2 deniedMessageDialogLambda = ComposableLambdaKt.composableLambdaInstance(-518062487, false, (Function2<Composer, Integer, Unit>) VyPopsPermissionDialogsComposables::deniedMessageDialogContent);

    private static final Unit deniedMessageContent(Composer $composer, int $changed) {
        // Skips only when $changed & 3 equals 2 and the composer is skipping; $changed = 6 gives 6
        // & 3 = 2, so it may skip, while $changed = 5 gives 1 and always runs.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1114904180, $changed, -1, "com.quavivan.vypops.permission.ui.view.ComposableSingletons$VyPopsPermissionDialogsKt.lambda$-1114904180.<anonymous> (VyPopsPermissionDialogs.kt:30)");
            }

            TextKt.c(o1.g_2.c(R.string.vypops_permissions_denied_message, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    private static final Unit deniedMessageDialogContent(Composer $composer, int $changed) {
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-518062487, $changed, -1, "com.quavivan.vypops.permission.ui.view.ComposableSingletons$VyPopsPermissionDialogsKt.lambda$-518062487.<anonymous> (VyPopsPermissionDialogs.kt:65)");
            }

            // Same resource and arguments as deniedMessageContent, but kept as a separate call, so
            // editing one does not change the other.
            TextKt.c(o1.g_2.c(R.string.vypops_permissions_denied_message, $composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    public final Function2 getDeniedMessageLambda() {
        return deniedMessageLambda;
    }

    public final Function2 getDeniedMessageDialogLambda() {
        return deniedMessageDialogLambda;
    }
}
