/*
 * Draws a banner that reports how many steers are available: a Column with a background holds a
 * padded Row with the count text, followed by a Divider. SteersCounterBanner builds the layout and
 * passes steersCount to SteersText. SteersText asks GetSteersText for the wording and
 * getBannerTextColor for the color. Zero shows the no-steers string in the empty-state color, and
 * any other count shows the plural string in dark blue. Both public composables derive a dirty
 * mask from changed and steersCount. When composer.v() returns a scope, each registers a lambda
 * that calls it again with bit 0 of changed set.
 */
package com.quavivan.steer.view.component;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.DividerKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.e_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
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

import o1.b_2;
import o1.g_2;

import app.functions.n_2;

import app.ui.theme.AppTheme;
import app.ui.theme.ThemeDimens;

public abstract class SteersCounterBannerKt {

    /**
     * Chooses the banner wording from string resources: zero selects the fixed no_steers_available
     * text, and every other value, negative ones included, goes through the steers plurals
     * resource with the count as both quantity and only format argument. The plural branch shifts
     * changed left by 3, keeps bits 4 to 6 and ORs in 6, so changed 4 gives 32 | 6 = 38.
     */
    private static final String GetSteersText(int steersCount, Composer composer, int changed) {
        composer.e(-1015999584);
        if (ComposerKt.O()) {
            ComposerKt.Z(-1015999584, changed, -1,
                    "com.quavivan.steer.view.component.GetSteersText (SteersCounterBanner.kt:62)");
        }
        String text;
        if (steersCount == 0) {
            composer.e(-1009010743);
            text = g_2.c(R.string.no_steers_available, composer, 6);
            composer.K();
        } else {
            composer.e(-1008947627);
            text = g_2.a(R.plurals.steers, steersCount, new Object[]{steersCount}, composer, changed << 3 & 0x70 | 6);
            composer.K();
        }
        if (ComposerKt.O()) {
            ComposerKt.Y();
        }
        composer.K();
        return text;
    }

    /**
     * steersCount is the only input and reaches SteersText unchanged; changed is kept as received
     * so the restart lambda can replay it, while dirty carries the bits actually tested below.
     */
    public static final void SteersCounterBanner(int steersCount, Composer parentComposer, int changed) {
        int dirty = changed;
        // One boxed zero is shared by both content invocations below as their third argument.
        Integer zero = 0;
        Composer composer = parentComposer.o(-1615753006);
        // When bits 1 and 2 of changed are both clear, the result of composer.i(steersCount) picks
        // the state bits, 4 when true and 2 when false, ORed into changed; if either bit is
        // already set, changed is used as is.
        if ((changed & 6) == 0) {
            dirty = (composer.i(steersCount) ? 4 : 2) | changed;
        }
        // The body is bypassed only when the low two bits of dirty equal 2 and composer.r() is
        // true, and then composer.z() runs instead; changed 0 with composer.i false gives dirty 2,
        // and 2 & 3 == 2, while dirty 4 gives 4 & 3 == 0, which runs the body.
        if ((dirty & 3) == 2 && composer.r()) {
            composer.z();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1615753006, dirty, -1,
                        "com.quavivan.steer.view.component.SteersCounterBanner (SteersCounterBanner.kt:27)");
            }
            Modifier.Companion modifierCompanion = Modifier.f;
            Modifier columnModifier = BackgroundKt.b(modifierCompanion, Color.b.h(), null, 2, null);
            Alignment.Companion alignment = Alignment.a;
            Alignment.Horizontal horizontalAlignment = alignment.g();
            Arrangement arrangement = Arrangement.a;
            Arrangement.HorizontalOrVertical columnArrangement = arrangement.b();
            composer.e(-483455358);
            // The column's MeasurePolicy, built here from columnArrangement and
            // horizontalAlignment, and the density, layout direction and view configuration read
            // just below are all written onto the node by the four Updater.c calls once the node
            // step has run.
            MeasurePolicy columnPolicy = ColumnKt.a(columnArrangement, horizontalAlignment, composer, 54);
            composer.e(-1323940314);
            v1.d_2 density = (v1.d_2) composer.A(CompositionLocalsKt.e());
            LayoutDirection direction = (LayoutDirection) composer.A(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.A(CompositionLocalsKt.o());
            ComposeUiNode.Companion node = ComposeUiNode.h;
            Function0 columnFactory = node.a();
            n_2 columnContent = LayoutKt.c(columnModifier);
            if (composer.t() == null) {
                e_2.c();
            }
            composer.q();
            // When composer.l() is true the factory from node.a() is handed to composer.w;
            // otherwise composer.E() runs and the factory goes unused. The row below repeats this
            // same sequence with its own values.
            if (composer.l()) {
                composer.w(columnFactory);
            } else {
                composer.E();
            }
            composer.s();
            Composer columnUpdater = Updater.a(composer);
            Updater.c(columnUpdater, columnPolicy, node.d());
            Updater.c(columnUpdater, density, node.b());
            Updater.c(columnUpdater, direction, node.c());
            Updater.c(columnUpdater, viewConfiguration, node.f());
            composer.h();
            // The content built by LayoutKt.c(columnModifier) is invoked only after the Updater.c
            // writes and composer.h(), so the node has its policy and locals before content is
            // added.
            columnContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, zero);
            composer.e(2058660585);
            composer.e(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // The row's modifier starts from SizeKt.n on the bare companion, not on the column's
            // background chain; padding then wraps it with four theme values, the first and third
            // from ThemeDimens.padding with no Size and the second and fourth from Size.Small.
            Modifier rowBaseModifier = SizeKt.n(modifierCompanion, 0.0F, 1, null);
            float startPadding = ThemeDimens.padding(null, composer, 0, 1);
            Size size = Size.Small;
            float topPadding = ThemeDimens.padding(size, composer, 6, 0);
            float bottomPadding = ThemeDimens.padding(size, composer, 6, 0);
            Modifier rowModifier = PaddingKt.l(rowBaseModifier, startPadding, topPadding, ThemeDimens.padding(null, composer, 0, 1), bottomPadding);
            Arrangement.HorizontalOrVertical rowArrangement = arrangement.b();
            Alignment.Vertical verticalAlignment = alignment.i();
            composer.e(693286680);
            MeasurePolicy rowPolicy = RowKt.a(rowArrangement, verticalAlignment, composer, 54);
            composer.e(-1323940314);
            v1.d_2 rowDensity = (v1.d_2) composer.A(CompositionLocalsKt.e());
            LayoutDirection rowDirection = (LayoutDirection) composer.A(CompositionLocalsKt.j());
            ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.A(CompositionLocalsKt.o());
            Function0 rowFactory = node.a();
            n_2 rowContent = LayoutKt.c(rowModifier);
            if (composer.t() == null) {
                e_2.c();
            }
            composer.q();
            if (composer.l()) {
                composer.w(rowFactory);
            } else {
                composer.E();
            }
            composer.s();
            Composer rowUpdater = Updater.a(composer);
            Updater.c(rowUpdater, rowPolicy, node.d());
            Updater.c(rowUpdater, rowDensity, node.b());
            Updater.c(rowUpdater, rowDirection, node.c());
            Updater.c(rowUpdater, rowViewConfiguration, node.f());
            composer.h();
            rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, zero);
            composer.e(2058660585);
            composer.e(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.a;
            // Only bits 1 to 3 of dirty are passed on, so the steersCount state bits reach
            // SteersText and bit 0 is dropped: dirty 5 passes 4.
            SteersText(steersCount, composer, dirty & 0xe);
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            // The divider is emitted after the row's closing calls and before the column's, with
            // null and zero arguments.
            DividerKt.a(null, 0L, 0.0F, 0.0F, composer, 0, 15);
            composer.K();
            composer.K();
            composer.L();
            composer.K();
            composer.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = composer.v();
        if (scope != null) {
            // The lambda captures the original changed rather than dirty, so a replay recomputes
            // dirty: changed 0 becomes 1, dirty becomes 2 | 1 = 3 when composer.i is false, and
            // because 3 & 3 is not 2 the body runs instead of composer.z().
            scope.a((nextComposer, force) -> restartSteersCounterBanner(steersCount, changed, nextComposer, (int) force));
        }
    }

    // Recomposes the banner when its restart scope is invalidated.
    private static final Unit restartSteersCounterBanner(int steersCount, int changed, Composer composer, int force) {
        SteersCounterBanner(steersCount, composer, changed | 1);
        return Unit.a;
    }

    /**
     * Renders the count text, deriving dirty from changed and steersCount and bypassing its body
     * under the same (dirty & 3) == 2 and composer.r() test as the banner.
     */
    public static final void SteersText(int steersCount, Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.o(-1627574931);
        if ((changed & 6) == 0) {
            dirty = (composer.i(steersCount) ? 4 : 2) | changed;
        }
        if ((dirty & 3) == 2 && composer.r()) {
            composer.z();
        } else {
            if (ComposerKt.O()) {
                ComposerKt.Z(-1627574931, dirty, -1,
                        "com.quavivan.steer.view.component.SteersText (SteersCounterBanner.kt:52)");
            }
            String steersText = GetSteersText(steersCount, composer, dirty & 0xe);
            TextStyle textStyle = AppTheme.getTypography().getBody();
            // The color is b_2.a applied to the resource id from getBannerTextColor, and the style
            // is the theme's body typography; the other arguments are null, zero or false.
            TextKt.c(steersText, null, b_2.a(getBannerTextColor(steersCount), composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle,
                    composer, 0, 0, 32762);
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        ScopeUpdateScope scope = composer.v();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartSteersText(steersCount, changed, nextComposer, (int) force));
        }
    }

    // Recomposes the text when its restart scope is invalidated.
    private static final Unit restartSteersText(int steersCount, int changed, Composer composer, int force) {
        SteersText(steersCount, composer, changed | 1);
        return Unit.a;
    }

    /**
     * Returns a color resource id, not a color: zero maps to steers_empty_state and every other
     * value, negative included, to dark_blue, matching the two branches of GetSteersText.
     */
    private static final int getBannerTextColor(int steersCount) {
        if (steersCount == 0) {
            return R.color.steers_empty_state;
        }
        return R.color.dark_blue;
    }
}
