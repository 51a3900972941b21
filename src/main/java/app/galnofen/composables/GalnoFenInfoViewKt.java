/*
 * Builds a Compose card: a rounded, tinted box with inner padding that holds a column of four
 * icon-and-text rows, with each row's label and icon description read from string resources.
 * GalnoFenInfoView emits the box and the column, then calls InfoRow once per entry in a fixed
 * order. InfoRow emits one row with a tinted icon, a fixed spacer and the label text. Both
 * functions follow the same steps: fold the caller's changed bits and default bits into a dirty
 * mask, possibly skip the body when that mask shows nothing to redo, otherwise emit the nodes, and
 * finally register a restart lambda that calls the function again with the same arguments.
 */
package app.galnofen.composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.material.IconKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.LayoutDirection;

import app.functions.ArgFunction3;
import app.ui.theme.AppTheme;

import com.quavivan.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import res.ColorResourcesKt;
import res.PainterResourcesKt;
import res.StringResourcesKt;
import shape.CornerShapes;
import unit.Density;
import unit.Dp;

/**
 * Composable view that renders a stacked list of information rows.<br>
 * The composable assembles multiple {@link #InfoRow} items inside a column with vertical spacing.
 *
 * @param modifier the {@link Modifier} applied to the layout container; optional parameter.
 * @param composer the {@link Composer} instance used during recomposition.
 * @param changed bitmask representing changes to the composable's parameters for optimized recomposition.
 * @param defaultBits bitmask indicating which parameters used their default values.
 */
public abstract class GalnoFenInfoViewKt {
    /**
     * For modifier, changed uses bits 1-2 (mask 6), where 4 means changed and 2 means unchanged;
     * bit 0 forces the body to run, and bit 0 of defaultBits means the caller left modifier at its
     * default.
     */
    public static final void GalnoFenInfoView(Modifier modifier, Composer composer, final int changed, final int defaultBits) {
        int dirty = changed;
        // A boxed zero, passed as the changed mask to both content lambdas invoked below.
        Integer noChanges = 0;
        Composer startRestartGroup = composer.o(2076974076);
        int modifierDefault = defaultBits & 1;
        Modifier actualModifier;
        // A defaulted modifier gets slot value 6 without any comparison, so it never blocks
        // skipping; Modifier.Companion replaces it only if the body actually runs.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 6) == 0) {
            actualModifier = modifier;
            dirty = (startRestartGroup.O(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        // Skipping needs bit 1 set and bit 0 clear. A call with changed=0 and defaultBits=1 gives
        // dirty=6, and 6 & 3 = 2, so z() runs if r() is also true; a restart passes changed|1,
        // giving 7 & 3 = 3, so it never skips.
        if ((dirty & 3) == 2 && startRestartGroup.r()) {
            startRestartGroup.z();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(2076974076, dirty, -1,
                        "com.quavivan.galnofen.view.composables.GalnoFenInfoView (GalnoFenInfoView.kt:32)");
            }
            // The box modifier is built from the inside out: the caller's modifier goes through
            // SizeKt.n and SizeKt.H, then ClipKt.a with an 8 dp corner shape, then BackgroundKt.b
            // with the secondary background color; PaddingKt.j adds the padding last.
            Modifier modifierB = BackgroundKt.b(
                    ClipKt.a(
                            SizeKt.H(
                                    SizeKt.n(actualModifier, 0.0F, 1, null),
                                    null, false, 3, null
                            ),
                            CornerShapes.c(Dp.g(8))
                    ),
                    ColorResourcesKt.a(R.color.predict_secondary_background, startRestartGroup, 6),
                    null, 2, null
            );
            // The same 10 goes to both padding arguments after conversion by Dp.g.
            float padding = 10;
            Modifier modifierJ = PaddingKt.j(modifierB, Dp.g(padding), Dp.g(padding));
            startRestartGroup.e(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // The box measure policy takes alignment.n(); the same Alignment.Companion later
            // supplies alignment.k() to the column.
            MeasurePolicy measurePolicyH = BoxKt.h(alignment.n(), false, startRestartGroup, 0);
            startRestartGroup.e(-1323940314);
            // Density, layout direction and view configuration are read here, before the node is
            // emitted, and written into it by the Updater.c calls below; the column repeats these
            // reads for its own node.
            Density boxDensity = (Density) startRestartGroup.A(CompositionLocalsKt.e());
            LayoutDirection boxLayoutDirection = (LayoutDirection) startRestartGroup.A(CompositionLocalsKt.j());
            ViewConfiguration boxViewConfiguration = (ViewConfiguration) startRestartGroup.A(CompositionLocalsKt.o());
            ComposeUiNode.Companion companion3 = ComposeUiNode.h;
            Function0 function0A = companion3.a();
            ArgFunction3 argFunction3C = LayoutKt.c(modifierJ);
            if (startRestartGroup.t() == null) {
                ComposablesKt.c();
            }
            startRestartGroup.q();
            if (startRestartGroup.l()) {
                startRestartGroup.w(function0A);
            } else {
                startRestartGroup.E();
            }
            startRestartGroup.s();
            Composer composerA = Updater.a(startRestartGroup);
            Updater.c(composerA, measurePolicyH, companion3.d());
            Updater.c(composerA, boxDensity, companion3.b());
            Updater.c(composerA, boxLayoutDirection, companion3.c());
            Updater.c(composerA, boxViewConfiguration, companion3.f());
            startRestartGroup.h();
            // Runs the lambda that LayoutKt.c built from modifierJ before any box children are
            // emitted.
            argFunction3C.invoke(SkippableUpdater.a(SkippableUpdater.b(startRestartGroup)), startRestartGroup, noChanges);
            startRestartGroup.e(2058660585);
            startRestartGroup.e(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            // This 15 dp arrangement goes to ColumnKt.a together with alignment.k() to form the
            // column's measure policy.
            Arrangement.HorizontalOrVertical rowSpacing = Arrangement.a.m(Dp.g(15));
            startRestartGroup.e(-483455358);
            // The column gets a bare Modifier.Companion, so all of the caller's sizing and
            // decoration stays on the surrounding box.
            Modifier.Companion modifierN2 = Modifier.Companion;
            MeasurePolicy measurePolicyA = ColumnKt.a(rowSpacing, alignment.k(), startRestartGroup, 6);
            startRestartGroup.e(-1323940314);
            Density columnDensity = (Density) startRestartGroup.A(CompositionLocalsKt.e());
            LayoutDirection columnLayoutDirection = (LayoutDirection) startRestartGroup.A(CompositionLocalsKt.j());
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) startRestartGroup.A(CompositionLocalsKt.o());
            Function0 function0A2 = companion3.a();
            ArgFunction3 argFunction3C4 = LayoutKt.c(modifierN2);
            if (startRestartGroup.t() == null) {
                ComposablesKt.c();
            }
            startRestartGroup.q();
            if (startRestartGroup.l()) {
                startRestartGroup.w(function0A2);
            } else {
                startRestartGroup.E();
            }
            startRestartGroup.s();
            Composer composerA2 = Updater.a(startRestartGroup);
            Updater.c(composerA2, measurePolicyA, companion3.d());
            Updater.c(composerA2, columnDensity, companion3.b());
            Updater.c(composerA2, columnLayoutDirection, companion3.c());
            Updater.c(composerA2, columnViewConfiguration, companion3.f());
            startRestartGroup.h();
            argFunction3C4.invoke(SkippableUpdater.a(SkippableUpdater.b(startRestartGroup)), startRestartGroup, noChanges);
            startRestartGroup.e(2058660585);
            startRestartGroup.e(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            // Each call passes modifier null with defaultBits 8, so InfoRow substitutes its
            // default, and changed 6, so the icon id slot is taken as settled and never compared.
            InfoRow(
                    R.drawable.volume,
                    StringResourcesKt.c(R.string.landing_page_extended_first_term, startRestartGroup, 6),
                    StringResourcesKt.c(R.string.accessibility_volume_icon, startRestartGroup, 6),
                    null, startRestartGroup,
                    6, 8
            );
            InfoRow(
                    R.drawable.face,
                    StringResourcesKt.c(R.string.landing_page_extended_second_term, startRestartGroup, 6),
                    StringResourcesKt.c(R.string.accessibility_face_icon, startRestartGroup, 6),
                    null, startRestartGroup, 6,
                    8
            );
            InfoRow(
                    R.drawable.user_video,
                    StringResourcesKt.c(R.string.landing_page_extended_third_term, startRestartGroup, 6),
                    StringResourcesKt.c(R.string.accessibility_user_icon, startRestartGroup, 6),
                    null, startRestartGroup,
                    6, 8
            );
            InfoRow(
                    R.drawable.shirt,
                    StringResourcesKt.c(R.string.landing_page_extended_fourth_term, startRestartGroup, 6),
                    StringResourcesKt.c(R.string.accessibility_shirt_icon, startRestartGroup, 6),
                    null, startRestartGroup, 6, 8
            );
            // The eight K and two L calls mirror, in reverse, the eight e(...) and two q() calls
            // above, so any nested call added or removed on one side must be matched on the other.
            startRestartGroup.K();
            startRestartGroup.K();
            startRestartGroup.L();
            startRestartGroup.K();
            startRestartGroup.K();
            startRestartGroup.K();
            startRestartGroup.K();
            startRestartGroup.L();
            startRestartGroup.K();
            startRestartGroup.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // This runs whether or not the body was skipped, and v() may return null, in which case no
        // restart is registered. Because the original defaultBits is captured, a restart
        // substitutes the default modifier again.
        ScopeUpdateScope scopeUpdateScopeV = startRestartGroup.v();
        if (scopeUpdateScopeV != null) {
            Modifier restartModifier = actualModifier;
            scopeUpdateScopeV.a((restartComposer, restartChanged) ->
                    restartGalnoFenInfoView(restartModifier, changed, defaultBits, restartComposer, (int) restartChanged));
        }
    }

    // Re-invoked by the recompose scope with the original arguments.
    private static final Unit restartGalnoFenInfoView(Modifier modifier, int changed, int defaultBits, Composer composer, int unused) {
        // OR-ing 1 sets the force bit, so (dirty & 3) == 2 cannot hold and the restarted call
        // always runs its body.
        GalnoFenInfoView(modifier, composer, changed | 1, defaultBits);
        return Unit.a;
    }

    /**
     * Each parameter has a three-bit slot in changed: iconId uses mask 6, text 0x30,
     * contentDescription 0x180 and modifier 0xc00, each taking a shifted 4 for changed or 2 for
     * unchanged; defaultBits 8 marks modifier, the fourth parameter, as defaulted.
     */
    private static final void InfoRow(int iconId, String text, String contentDescription, Modifier modifier, Composer composer, int changed, int defaultBits) {
        int dirty = changed;
        Composer startRestartGroup = composer.o(-1604608314);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.i(iconId) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.O(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.O(contentDescription) ? 256 : 128;
        }
        int modifierDefault = defaultBits & 8;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            actualModifier = modifier;
        } else if ((changed & 0xc00) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.O(modifier) ? 2048 : 1024;
        } else {
            actualModifier = modifier;
        }
        // Example: changed=6 with both strings unchanged and a defaulted modifier gives dirty =
        // 6|16|128|0xc00; masking with 0x493 leaves 2+16+128+1024 = 1170, so the row may skip. A
        // forced call keeps bit 0 and fails this test.
        if ((dirty & 0x493) == 1170 && startRestartGroup.r()) {
            startRestartGroup.z();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.O()) {
                ComposerKt.Z(-1604608314, dirty, -1, "com.quavivan.galnofen.view.composables.InfoRow (GalnoFenInfoView.kt:74)");
            }
            // Only the row receives the caller's modifier; the icon, spacer and text each start
            // from a fresh Modifier.Companion.
            Modifier modifierN = SizeKt.n(actualModifier, 0.0F, 1, null);
            Alignment.Vertical alignmentVerticalL = Alignment.Companion.l();
            startRestartGroup.e(693286680);
            MeasurePolicy measurePolicyA = RowKt.a(Arrangement.a.e(), alignmentVerticalL, startRestartGroup, 48);
            startRestartGroup.e(-1323940314);
            Density density = (Density) startRestartGroup.A(CompositionLocalsKt.e());
            LayoutDirection layoutDirection = (LayoutDirection) startRestartGroup.A(CompositionLocalsKt.j());
            ViewConfiguration viewConfiguration = (ViewConfiguration) startRestartGroup.A(CompositionLocalsKt.o());
            ComposeUiNode.Companion companion = ComposeUiNode.h;
            Function0 function0A = companion.a();
            ArgFunction3 argFunction3C = LayoutKt.c(modifierN);
            if (startRestartGroup.t() == null) {
                ComposablesKt.c();
            }
            startRestartGroup.q();
            if (startRestartGroup.l()) {
                startRestartGroup.w(function0A);
            } else {
                startRestartGroup.E();
            }
            startRestartGroup.s();
            Composer composerA = Updater.a(startRestartGroup);
            Updater.c(composerA, measurePolicyA, companion.d());
            Updater.c(composerA, density, companion.b());
            Updater.c(composerA, layoutDirection, companion.c());
            Updater.c(composerA, viewConfiguration, companion.f());
            startRestartGroup.h();
            argFunction3C.invoke(SkippableUpdater.a(SkippableUpdater.b(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.e(2058660585);
            startRestartGroup.e(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.a;
            // dirty & 0xe passes the iconId slot on as the first-argument slot of the painter
            // call.
            Painter painterC = PainterResourcesKt.c(iconId, startRestartGroup, dirty & 0xe);
            Modifier.Companion companion4 = Modifier.Companion;
            Modifier modifierZ = SizeKt.z(companion4, Dp.g(22));
            long jA = ColorResourcesKt.a(R.color.predict_green, startRestartGroup, 6);
            // Shifting right by 3 moves text's slot (bits 4-5) to bits 1-2 and
            // contentDescription's slot (bits 7-8) to bits 4-5, which match their positions as the
            // first argument of TextKt.c and the second argument of IconKt.a.
            int shiftedDirty = dirty >> 3;
            // 0x70 keeps only the contentDescription slot, and 0x180 gives the icon's fixed 22 dp
            // modifier the same settled value 6 in the third slot.
            IconKt.a(painterC, contentDescription, modifierZ, jA, startRestartGroup, shiftedDirty & 0x70 | 0x180, 0);
            // A 10 dp gap between the 22 dp icon and the label.
            SpacerKt.a(SizeKt.D(companion4, Dp.g(10)), startRestartGroup, 6);
            TextStyle textStyle = AppTheme.c().a();
            long textColor = ColorResourcesKt.a(R.color.predict_text, startRestartGroup, 6);
            // The text modifier is built through the row scope with a 1.0F factor; the style comes
            // from AppTheme.c().a() and the color from the text color resource.
            TextKt.c(text, z_2.b(rowScopeInstance, companion4, 1.0F, false, 2, null), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, textStyle, startRestartGroup, shiftedDirty & 0xe, 0, 32760);
            // The four K calls and one L mirror the four e(...) calls and one q() above.
            startRestartGroup.K();
            startRestartGroup.K();
            startRestartGroup.L();
            startRestartGroup.K();
            startRestartGroup.K();
            if (ComposerKt.O()) {
                ComposerKt.Y();
            }
        }
        // The captured strings, icon id and original changed and defaultBits let the restart
        // rebuild the same row.
        ScopeUpdateScope scopeUpdateScopeV = startRestartGroup.v();
        if (scopeUpdateScopeV != null) {
            Modifier restartModifier = actualModifier;
            scopeUpdateScopeV.a((restartComposer, restartChanged) ->
                    restartInfoRow(iconId, text, contentDescription, restartModifier, changed, defaultBits, restartComposer, (int) restartChanged));
        }
    }

    // Re-invoked by the recompose scope with the original arguments.
    private static final Unit restartInfoRow(int iconId, String text, String contentDescription, Modifier modifier, int changed, int defaultBits, Composer composer, int unused) {
        // The mask 0x493 includes bit 0 while 1170 does not, so forcing bit 0 here makes the
        // restarted row always run its body.
        InfoRow(iconId, text, contentDescription, modifier, composer, changed | 1, defaultBits);
        return Unit.a;
    }
}
