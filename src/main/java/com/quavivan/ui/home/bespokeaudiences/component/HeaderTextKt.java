/*
 * Composable that emits the group code screen heading: the title string in dark_blue with the
 * heading font, then the subtitle in the help_and_support_cell_body_text color with the body font.
 * It reads both strings and both colors from resources each time the body runs. It registers
 * itself with the restart scope so that the same call can be replayed.
 */
package com.quavivan.ui.home.bespokeaudiences.component;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.quavivan.R;

import kotlin.Unit;

import app.ui.theme.AppTheme;

import resources.ColorResources;
import resources.StringResources;

import unit.Dp;
import unit.TextUnits;

public abstract class HeaderTextKt {
   public static final void HeaderText(Composer $composer, final int $changed) {
      Composer $composer1 = $composer.o(1463713092);
      // The body is skipped only when $changed is 0 and r() returns true. The replay passes
      // $changed | 1, so 0 becomes 1 and a replayed call always runs the body.
      if ($changed == 0 && $composer1.r()) {
         $composer1.z();
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(1463713092, $changed, -1, "com.quavivan.ui.home.bespokeaudiences.component.HeaderText (HeaderText.kt:27)");
         }

         String title = StringResources.stringResource(R.string.group_code_screen_title, $composer1, 6);
         long titleColor = ColorResources.colorResource(R.color.dark_blue, $composer1, 6);
         long titleLineHeight = TextUnits.sp(40);
         Modifier.Companion modifier = Modifier.f;
         // The title gets sp 40 as a separate argument and sp 32 inside the copied heading-font
         // style; the subtitle below gets 25 and 20 in the same way with the body font.
         TextKt.c(title, PaddingKt.m(SizeKt.n(modifier, 0.0F, 1, null), 0.0F, Dp.of(8), 0.0F, 0.0F, 13, null), titleColor, 0L, null,
               null, null, 0L, null, null, titleLineHeight, 0, false, 3, null,
               TextStyle.c(AppTheme.headingFont().getTextStyle(), 0L, TextUnits.sp(32), null, null, null, null, null, 0L, null, null, null, 0L, null,
               null, null, null, 0L, null, 262141, null), $composer1, 48, 3078, 23544);
         String subtitle = StringResources.stringResource(R.string.group_code_screen_subtitle, $composer1, 6);
         long subtitleColor = ColorResources.colorResource(R.color.help_and_support_cell_body_text, $composer1, 6);
         TextKt.c(subtitle, SizeKt.n(modifier, 0.0F, 1, null), subtitleColor, 0L, null, null, null, 0L, null, null, TextUnits.sp(25), 0, false, 3,
               null,
               TextStyle.c(AppTheme.bodyFont().getTextStyle(), 0L, TextUnits.sp(20), null, null, null, null, null, 0L, null, null, null, 0L, null,
               null, null, null, 0L, null, 262141, null), $composer1, 48, 3078, 23544);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }

      // Registration happens after both branches, so it occurs whether the body ran or was
      // skipped; a null scope means nothing is registered.
      ScopeUpdateScope scope = $composer1.v();
      if (scope != null) {
         scope.a((composer, force) -> recomposeHeaderText($changed, composer, (int) force));
      }

   }

   // Re-runs HeaderText when its restart scope is invalidated
   private static final Unit recomposeHeaderText(int $changed, Composer $composer, int $force) {
      HeaderText($composer, $changed | 1);
      return Unit.a;
   }
}
