/*
 * Assigns the given presenter directly to a ProfileFragment's profilePresenter field.
 */
package com.quavivan.ui.home.profile;

public abstract class ProfilePresenterInjector {
	public static void injectPresenter(ProfileFragment fragment, ProfilePresenter presenter) {
		fragment.profilePresenter = presenter;
	}
}
