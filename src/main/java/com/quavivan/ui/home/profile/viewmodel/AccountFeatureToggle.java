/*
 * Reports whether the account feature is on; it always returns true.
 */
package com.quavivan.ui.home.profile.viewmodel;

public abstract class AccountFeatureToggle {

	public static boolean isAccountEnabled() {
		return true;
	}
}
