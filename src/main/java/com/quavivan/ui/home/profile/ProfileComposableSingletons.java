/*
 * Holds two shared composable lambdas for the profile screen. The outer one, returned by
 * getProfileFragmentLambda, passes the inner one to ComposableCallsKt.wrapContent, and the inner
 * one calls AccountScreen. Each body runs unless the low two bits of changed are exactly 2 and
 * composer.r() returns true; in that case it only calls composer.z().
 */
package com.quavivan.ui.home.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quavivan.ui.home.profile.component.AccountScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.theme.ComposableCallsKt;

public final class ProfileComposableSingletons {
	public static final ProfileComposableSingletons instance = new ProfileComposableSingletons();

	private static Function2 profileFragmentLambda = ComposableLambdaKt.c(
			-2113311412,
			false,
			(Function2) (new Function2() {
				public final void invoke(Composer composer, int changed) {
					// Example: changed 2 gives (2 & 3) ^ 2 = 0, so whether the body runs depends
					// on composer.r(). Changed 0 gives 2, so the body always runs.
					if ((((changed & 3) ^ 2) != 0) || !composer.r()) {
						if (ComposerKt.O()) {
							ComposerKt.Z(
									-2113311412,
									changed,
									-1,
									"com.quavivan.ui.home.profile.ComposableSingletons$ProfileFragmentKt.lambda$-2113311412.<anonymous> (ProfileFragment.kt:36)"
							);
						}

						// accountScreenLambda is declared after this field, but it is only read
						// when this lambda is invoked, and by then static initialization has set
						// it.
						ComposableCallsKt.wrapContent(ProfileComposableSingletons.accountScreenLambda, composer, 6);
						if (ComposerKt.O()) {
							ComposerKt.Y();
						}

					} else {
						composer.z();
					}
				}

				// Bridge for untyped callers: it unboxes the int, calls the typed invoke and
				// returns Unit.a.
				public Object invoke(Object composerArg, Object changedArg) {
					this.invoke((Composer) composerArg, ((Number) changedArg).intValue());
					return Unit.a;
				}
			})
	);
	private static Function2 accountScreenLambda = ComposableLambdaKt.c(
			-224875611,
			false,
			(Function2) (new Function2() {
				public final void invoke(Composer composer, int changed) {
					if ((((changed & 3) ^ 2) != 0) || !composer.r()) {
						if (ComposerKt.O()) {
							ComposerKt.Z(
									-224875611,
									changed,
									-1,
									"com.quavivan.ui.home.profile.ComposableSingletons$ProfileFragmentKt.lambda$-224875611.<anonymous> (ProfileFragment.kt:37)"
							);
						}

						// The trailing 1 sets the lowest default-mask bit, matching the null first
						// argument.
						AccountScreenKt.AccountScreen(null, composer, 0, 1);
						if (ComposerKt.O()) {
							ComposerKt.Y();
						}

					} else {
						composer.z();
					}
				}

				public Object invoke(Object composerArg, Object changedArg) {
					this.invoke((Composer) composerArg, ((Number) changedArg).intValue());
					return Unit.a;
				}
			})
	);

	public final Function2 getProfileFragmentLambda() {
		return profileFragmentLambda;
	}
}
