/*
 * Keeps one shared composable lambda that passes the exit icon vector, a black tint and the
 * accessibility label for the exit button to IconKt.b. The static initializer wraps
 * AccountDeletionExitContent once and stores the result in exitLambda, and the getter hands out
 * that same object on every call. The content method either skips its group or emits the icon, and
 * it returns Unit in both cases.
 */
package com.quavivan.account.deletion.landing.page.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.f_2;
import androidx.compose.runtime.internal.b_2;
import androidx.compose.ui.graphics.vector.c_2;

import com.quavivan.R;

import icons.IconStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.ColorResources;
import resources.StringResources;

import vectors.ExitIcon;

public final class AccountDeletionExitViewComposables {
   /**
    * Only instance of the class, and all state lives in statics, so this object only carries the
    * getter.
    */
   public static final AccountDeletionExitViewComposables instance = new AccountDeletionExitViewComposables();
   private static Function2 exitLambda;

   /**
    * For $changed = 6, 6 & 3 = 2, so the group is skipped if $composer.r() also returns true. For
    * $changed = 5, 5 & 3 = 1, so the icon is always emitted.
    */
   private static final Unit AccountDeletionExitContent(f_2 $composer, int $changed) {
      // Nothing changed and the composer may skip: jump over the group
      if (($changed & 3) == 2 && $composer.r()) {
         $composer.z();
      } else {
         // The same O() guard wraps this Z call and the Y call below so that they stay paired. The
         // key here must match the one passed with the lambda in the static block.
         if (ComposerKt.O()) {
            ComposerKt.Z(-342770198, $changed, -1, "com.quavivan.account.deletion.landing.page.ui.ComposableSingletons$AccountDeletionExitViewKt.lambda$-342770198.<anonymous> (AccountDeletionExitView.kt:39)");
         }

         // A fresh vector is fetched on each emission, using the default style from IconStyles.
         c_2 exitAccountDeletionIcon = ExitIcon.get(IconStyles.instance.getDefault());
         long iconTint = ColorResources.get(R.color.black, $composer, 6);
         IconKt.b(exitAccountDeletionIcon, StringResources.get(R.string.accessibility_account_deletion_exit_button, $composer, 6), null, iconTint, $composer, 0, 4);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }

      return Unit.a;
   }

   public final Function2 getExitLambda$app_productionAlphaDynamicRelease() {
      return exitLambda;
   }

   static {
      // The key -342770198 ties this lambda to the Z call in the content method, so changing one
      // without the other breaks that match.
      exitLambda = b_2.c(-342770198, false, (Function2) (composer, changed) -> AccountDeletionExitContent((f_2) composer, (int) changed));
   }
}
