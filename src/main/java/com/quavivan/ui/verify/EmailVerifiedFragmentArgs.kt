/*
 * Holds the one required verifiedAt string for the email-verified screen; fromBundle rebuilds it
 * from a navigation Bundle and throws IllegalArgumentException if the key is missing.
 */
package com.quavivan.ui.verify

import android.os.Bundle

import androidx.navigation.NavArgs

data class EmailVerifiedFragmentArgs(
	val verifiedAt: String
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): EmailVerifiedFragmentArgs {
			bundle.classLoader = EmailVerifiedFragmentArgs::class.java.classLoader
			if (!bundle.containsKey("verifiedAt")) {
				throw IllegalArgumentException("Required argument \"verifiedAt\" is missing and does not have an android:defaultValue")
			}
			// A key that is present but holds null fails here, separately from a missing key, so
			// no empty value is ever produced.
			val verifiedAt = bundle.getString("verifiedAt")
				?: throw IllegalArgumentException("Argument \"verifiedAt\" is marked as non-null but was passed a null value.")
			return EmailVerifiedFragmentArgs(verifiedAt)
		}
	}
}
