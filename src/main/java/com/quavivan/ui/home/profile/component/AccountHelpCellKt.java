/*
 * Draws a help cell as a Compose row with one line of text taken from a string resource, followed
 * by a divider. AccountHelpCell first folds its argument state into the changed bits. It then
 * either builds the row node, the text and the divider, or only calls composer.z(). Last, it
 * registers an update scope that calls AccountHelpCell again with the same resource, the resolved
 * modifier and the default mask.
 */
package com.quavivan.ui.home.profile.component;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.functions.n_2;

import app.ui.theme.AppTheme;
import app.ui.theme.ThemeDimens;

import v1.g_2;
import v1.r_2;

public abstract class AccountHelpCellKt {
	/**
	 * Composable that draws account help cell text and divider.
	 *
	 * @param resource accept a string resource id.
	 */
	public static final void AccountHelpCell(
			int resource,
			Modifier modifier,
			Composer composer,
			int changedMask,
			int defaultMask
	) {
		int changed = changedMask;
		// Every later composer call in this function goes to the instance returned here, not to
		// the one passed in.
		composer = composer.o(-1027863815);
		// Bits 2 and 4 describe resource; when the caller left bits 2 and 4 clear,
		// composer.i(resource) picks 4 if it returns true and 2 otherwise.
		if ((changedMask & 6) == 0) {
			changed = (composer.i(resource) ? 4 : 2) | changedMask;
		}

		Modifier currentModifier;
		// Bit 2 of defaultMask means modifier was omitted. Its slot is then marked 48, and the
		// value is replaced by Modifier.f below.
		int default1 = defaultMask & 2;
		if (default1 != 0) {
			changed |= 48;
			currentModifier = modifier;
		} else if ((changedMask & 48) == 0) {
			currentModifier = modifier;
			changed |= composer.O(modifier) ? 32 : 16;
		} else {
			currentModifier = modifier;
		}

		// 19 keeps bits 1, 2 and 16, and the XOR is zero only when exactly bits 2 and 16 are set.
		// Example: resource 4 and modifier 16 give 20 & 19 = 16 and 16 ^ 18 = 2, so the cell is
		// drawn. Bits 2 and 16 give 18 ^ 18 = 0, which leaves the choice to composer.r().
		if (((changed & 19) ^ 18) != 0 || !composer.r()) {
			if (default1 != 0) {
				currentModifier = Modifier.f;
			}

			if (ComposerKt.O()) {
				ComposerKt.Z(
						-1027863815,
						changed,
						-1,
						"com.quavivan.ui.home.profile.component.AccountHelpCell (AccountHelpCell.kt:24)"
				);
			}

			// Fixed height, full width, horizontal margins on both sides
			Modifier paddingValues = PaddingKt.m(
					SizeKt.n(SizeKt.o(currentModifier, g_2.g(79)), 0.0F, 1, null),
					ThemeDimens.marginFor(null, composer, 0, 1),
					0.0F,
					ThemeDimens.marginFor(null, composer, 0, 1),
					0.0F,
					10,
					null
			);
			Alignment.Vertical verticalAlignment = Alignment.a.i();
			composer.e(693286680);
			// The measure policy is built from Arrangement.a.e() and the vertical alignment above.
			MeasurePolicy measurePolicy = RowKt.a(Arrangement.a.e(), verticalAlignment, composer, 48);
			composer.e(-1323940314);
			// Density, layout direction and view configuration are read here. Once the node
			// exists, they are written into it together with the measure policy through Updater.c.
			v1.d_2 density = (v1.d_2) composer.A(CompositionLocalsKt.e());
			LayoutDirection layoutDirection = (LayoutDirection) composer.A(CompositionLocalsKt.j());
			ViewConfiguration viewConfiguration = (ViewConfiguration) composer.A(CompositionLocalsKt.o());
			ComposeUiNode.Companion nodeFactory = ComposeUiNode.h;
			Function0 nodeConstructor = nodeFactory.a();
			n_2 rowContent = LayoutKt.c(paddingValues);
			if (composer.t() == null) {
				ComposablesKt.c();
			}

			composer.q();
			if (composer.l()) {
				composer.w(nodeConstructor);
			} else {
				composer.E();
			}

			composer.s();
			Composer nodeUpdater = Updater.a(composer);
			Updater.c(nodeUpdater, measurePolicy, nodeFactory.d());
			Updater.c(nodeUpdater, density, nodeFactory.b());
			Updater.c(nodeUpdater, layoutDirection, nodeFactory.c());
			Updater.c(nodeUpdater, viewConfiguration, nodeFactory.f());
			composer.h();
			// rowContent comes from LayoutKt.c applied to the padded modifier, and it is invoked
			// only after the node's properties are set.
			rowContent.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
			composer.e(2058660585);
			composer.e(-678309503);
			RowScopeInstance rowScope = RowScopeInstance.a;
			// changed & 14 passes only the resource's bits (2, 4 and 8) on to the string lookup.
			String resourceString = o1.g_2.c(resource, composer, changed & 14);
			TextStyle resourceStyle = AppTheme.typography().textStyle();
			// The text takes its color from the help_and_support_cell_body_text resource and its
			// style from the theme typography.
			TextKt.c(
					resourceString,
					null,
					o1.b_2.a(R.color.help_and_support_cell_body_text, composer, 6),
					r_2.e(16),
					null,
					null,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					2,
					null,
					resourceStyle,
					composer,
					3072,
					3072,
					24562
			);
			composer.K();
			composer.K();
			composer.L();
			composer.K();
			composer.K();
			// The final 15 sets one bit for each of the four arguments that come before composer.
			DividerKt.a(null, 0L, 0.0F, 0.0F, composer, 0, 15);
			if (ComposerKt.O()) {
				ComposerKt.Y();
			}
		} else {
			composer.z();
		}

		// This runs whether or not the body was drawn. When a scope exists, it receives a lambda
		// that reruns this function.
		ScopeUpdateScope updateScope = composer.v();
		if (updateScope != null) {
			Modifier scopeModifier = currentModifier;
			updateScope.a(new Function2() {
				public final void invoke(Composer scopeComposer, int changedArg) {
					// changedMask | 1 sets bit 1. The captured modifier is the resolved one, which
					// is Modifier.f when it was defaulted, and defaultMask is passed on unchanged.
					AccountHelpCellKt.AccountHelpCell(resource, scopeModifier, scopeComposer, changedMask | 1, defaultMask);
				}

				public Object invoke(Object composerArg, Object changedArg) {
					this.invoke((Composer) composerArg, ((Number) changedArg).intValue());
					return Unit.a;
				}
			});
		}

	}
}
