/*
 * Holds the two composable lambdas for the join-group screen as static singletons. wrapperLambda
 * renders WrapContent with joinGroupScreenLambda as its content, and that inner lambda renders
 * JoinGroupScreen. Each body skips its group when the low two bits of the changed flags equal 2
 * and the composer allows skipping; otherwise it draws, wrapping the call in trace events only
 * while tracing is on.
 */
package app.ui.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.theme.ComposableCallsKt;

import com.quavivan.ui.home.bespokeaudiences.component.JoinGroupScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JoinGroupComposables {
    public static final JoinGroupComposables instance = new JoinGroupComposables();
    /**
     * Invoked only as the content passed from renderWrapper; the key given here is reused as its
     * trace key.
     */
    private static Function2 joinGroupScreenLambda = ComposableLambdaKt.composableLambdaInstance(-772090436, false, (Function2) (composer, i) -> renderJoinGroupScreen((Composer) composer, (int) i));
    private static Function2 wrapperLambda = ComposableLambdaKt.composableLambdaInstance(-128987101, false, (Function2) (composer, i) -> renderWrapper((Composer) composer, (int) i));

    private static final Unit renderWrapper(Composer composer, int i) {
        // For example, i = 2 with skipping allowed jumps to the group end; i = 3 always renders.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-128987101, i, -1,
                        "com.example.ui.home.bespokeaudiences.fragment.ComposableSingletons$JoinGroupFragmentKt.lambda$-128987101.<anonymous> (JoinGroupFragment.kt:41)");
            }
            // The screen lambda is passed as content, so it runs only if WrapContent invokes it.
            ComposableCallsKt.WrapContent(joinGroupScreenLambda, composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit renderJoinGroupScreen(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-772090436, i, -1,
                        "com.example.ui.home.bespokeaudiences.fragment.ComposableSingletons$JoinGroupFragmentKt.lambda$-772090436.<anonymous> (JoinGroupFragment.kt:42)");
            }
            // The screen is rendered with a null first argument, whatever defaults JoinGroupScreen
            // applies to it.
            JoinGroupScreenKt.JoinGroupScreen(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The only public access point; the inner screen lambda is reachable only through this
     * wrapper.
     */
    public final Function2 getWrapperLambda$app_release() {
        return wrapperLambda;
    }
}
