/*
 * Composable row that shows the points_total label and the given points value side by side in
 * dark_blue body-font text, with a spacer between them and a divider after the row. It assembles
 * the row itself: a measure policy from RowKt and the density, layout direction and view
 * configuration read from composition locals are written through Updater. A dirty-bit check on
 * points lets the body be skipped, and a restart lambda replays the call.
 */
package com.quavivan.ui.home.points.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.LayoutDirection;

import com.quavivan.R;
import com.quavivan.ui.theme.Size;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.functions.ArgFunction3;
import app.ui.theme.AppTheme;
import app.ui.theme.ThemeDimens;

import resources.ColorResources;
import resources.StringResources;

import unit.Density;

public abstract class PointsRowViewKt {
   public static final void PointsRowView(final int points, Composer $composer, final int $changed) {
      Composer $composer1 = $composer.o(1570938684);
      int $dirty = $changed;
      // Bits 1-2 (mask 6) of $changed hold what the caller knows about points. When both bits are
      // 0, the method asks the composer via i(points) and stores 4 or 2 in those bits.
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer1.i(points) ? 4 : 2);
      }

      // Skipping needs the low two bits to equal 2 and r() to return true. Example: $changed 0
      // with i() false gives $dirty 2, which can skip, while i() true gives 4, so the body runs. A
      // replay passes $changed | 1, which makes $dirty 3 or 5, so the body always runs.
      if (($dirty & 3) == 2 && $composer1.r()) {
         $composer1.z();
      } else {
         if (ComposerKt.O()) {
            ComposerKt.Z(1570938684, $dirty, -1, "com.quavivan.ui.home.points.component.PointsRowView (PointsRowView.kt:22)");
         }

         Modifier.Companion modifier = Modifier.f;
         Modifier fillModifier = SizeKt.n(modifier, 0.0F, 1, null);
         // The start padding and the fourth padding argument come from marginFor with a null size;
         // top and bottom come from Size.Small.
         float startPadding = ThemeDimens.marginFor(null, $composer1, 0, 1);
         Size size = Size.Small;
         float topPadding = ThemeDimens.marginFor(size, $composer1, 6, 0);
         float bottomPadding = ThemeDimens.marginFor(size, $composer1, 6, 0);
         Modifier paddedModifier = PaddingKt.l(fillModifier, startPadding, topPadding, ThemeDimens.marginFor(null, $composer1, 0, 1), bottomPadding);
         Arrangement.Horizontal horizontalArrangement = Arrangement.a.d();
         $composer1.e(693286680);
         MeasurePolicy measurePolicy = RowKt.a(horizontalArrangement, Alignment.a.l(), $composer1, 6);
         $composer1.e(-1323940314);
         Density density = (Density) $composer1.A(CompositionLocalsKt.e());
         LayoutDirection layoutDirection = (LayoutDirection) $composer1.A(CompositionLocalsKt.j());
         ViewConfiguration viewConfiguration = (ViewConfiguration) $composer1.A(CompositionLocalsKt.o());
         ComposeUiNode.Companion uiNode = ComposeUiNode.h;
         Function0 factory = uiNode.a();
         ArgFunction3 skippableContent = LayoutKt.c(paddedModifier);
         if ($composer1.t() == null) {
            ComposablesKt.c();
         }

         $composer1.q();
         if ($composer1.l()) {
            $composer1.w(factory);
         } else {
            $composer1.E();
         }

         $composer1.s();
         Composer updater = Updater.a($composer1);
         // The measure policy and the three composition-local values read above are written here,
         // one Updater.c call each, each paired with its own ComposeUiNode accessor.
         Updater.c(updater, measurePolicy, uiNode.d());
         Updater.c(updater, density, uiNode.b());
         Updater.c(updater, layoutDirection, uiNode.c());
         Updater.c(updater, viewConfiguration, uiNode.f());
         $composer1.h();
         skippableContent.invoke(SkippableUpdater.a(SkippableUpdater.b($composer1)), $composer1, 0);
         $composer1.e(2058660585);
         $composer1.e(-678309503);
         RowScopeInstance rowScope = RowScopeInstance.a;
         String totalLabel = StringResources.stringResource(R.string.points_total, $composer1, 6);
         TextStyle labelStyle = AppTheme.bodyFont().getTextStyle();
         TextKt.c(totalLabel, null, ColorResources.colorResource(R.color.dark_blue, $composer1, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
               null, labelStyle, $composer1, 0, 0, 32762);
         SpacerKt.a(SizeKt.D(modifier, ThemeDimens.marginFor(null, $composer1, 0, 1)), $composer1, 0);
         // Plain String.valueOf, so 12500 shows as 12500 and -3 as -3, with no grouping or
         // localization.
         String pointsText = String.valueOf(points);
         TextStyle pointsStyle = AppTheme.bodyFont().getTextStyle();
         TextKt.c(pointsText, null, ColorResources.colorResource(R.color.dark_blue, $composer1, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
               null, pointsStyle, $composer1, 0, 0, 32762);
         // These five calls pair, in reverse order, with the e, e, q, e, e calls made above. New
         // row content must go before them, and the two counts must stay equal.
         $composer1.K();
         $composer1.K();
         $composer1.L();
         $composer1.K();
         $composer1.K();
         // Called after that closing sequence, so the divider follows the row rather than sitting
         // between the label and the number.
         DividerKt.a(null, 0L, 0.0F, 0.0F, $composer1, 0, 15);
         if (ComposerKt.O()) {
            ComposerKt.Y();
         }
      }

      ScopeUpdateScope scope = $composer1.v();
      if (scope != null) {
         // points is captured so that a replay draws the same value, and registration happens
         // whether the body ran or was skipped.
         scope.a((composer, force) -> recomposePointsRowView(points, $changed, composer, (int) force));
      }

   }

   // Re-runs PointsRowView when its restart scope is invalidated
   private static final Unit recomposePointsRowView(int points, int $changed, Composer $composer, int $force) {
      PointsRowView(points, $composer, $changed | 1);
      return Unit.a;
   }
}
