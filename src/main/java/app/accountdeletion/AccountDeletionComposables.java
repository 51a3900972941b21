/*
 * Holds two composable lambdas in static fields. The outer one, returned by getScreenLambda,
 * renders ComposeUtils.EdgeToEdgeScreen and passes it contentLambda, whose body renders
 * AccountDeletionContent.Content. Both bodies share one shape: they decide from $changed and the
 * composer whether to run, wrap the work in optional tracing, and return Unit.
 */
package app.accountdeletion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.accountdeletion.screen.AccountDeletionContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.compose.ComposeUtils;

public final class AccountDeletionComposables {
   public static final AccountDeletionComposables INSTANCE = new AccountDeletionComposables();
   /**
    * Keyed by a fixed integer. screenLambda reads this field when its body runs, so the field must
    * already be set; static initialization ensures this before getScreenLambda can return.
    */
   private static Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(
      1201480213, false, (Function2<Composer, Integer, Unit>) AccountDeletionComposables::contentLambda$lambda$0
   );
   private static Function2 screenLambda = ComposableLambdaKt.composableLambdaInstance(
      1680564358, false, (Function2<Composer, Integer, Unit>) AccountDeletionComposables::screenLambda$lambda$1
   );

   public final Function2 getScreenLambda() {
      return screenLambda;
   }

   private static final Unit contentLambda$lambda$0(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed are exactly 2 and r() returns true. For
      // example, $changed = 0 gives 0 & 3 = 0, so the body runs; $changed = 6 gives 2, so the
      // result depends on r(), and z() is called when r() is true.
      if ((($changed & 3) != 2 || !$composer.r())) {
         if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
               1201480213,
               $changed,
               -1,
               "com.quavivan.account.deletion.view.ComposableSingletons$AccountDeletionActivityKt.lambda$1201480213.<anonymous> (AccountDeletionActivity.kt:45)"
            );
         }

         AccountDeletionContent.Content($composer, 0);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      } else {
         $composer.z();
      }

      return Unit.INSTANCE;
   }

   private static final Unit screenLambda$lambda$1(Composer $composer, int $changed) {
      if ((($changed & 3) != 2 || !$composer.r())) {
         if (ComposerKt.O()) {
            ComposerKt.traceEventStart(
               1680564358,
               $changed,
               -1,
               "com.quavivan.account.deletion.view.ComposableSingletons$AccountDeletionActivityKt.lambda$1680564358.<anonymous> (AccountDeletionActivity.kt:44)"
            );
         }

         // Passes null first and the inner contentLambda as the content; the trailing 48 and 1 are
         // passed through unchanged.
         ComposeUtils.EdgeToEdgeScreen(null, contentLambda, $composer, 48, 1);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      } else {
         $composer.z();
      }

      return Unit.INSTANCE;
   }
}
