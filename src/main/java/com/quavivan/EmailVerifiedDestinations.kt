/*
 * Builds a navigation action to the email-verified screen, putting the verification time in a
 * Bundle under the key "verifiedAt". Callers get it only through the companion factory, because
 * the data class is private.
 */
package com.quavivan

import android.os.Bundle
import androidx.navigation.NavDirections

sealed class EmailVerifiedDestinations {
    private data class ShowEmailVerifiedScreen(
        val verifiedAt: String
    ) : NavDirections {
        override val actionId: Int = R.id.showEmailVerifiedScreen

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("verifiedAt", verifiedAt)
                return bundle
            }
    }

    companion object {
        fun showEmailVerifiedScreen(verifiedAt: String): NavDirections = ShowEmailVerifiedScreen(verifiedAt)
    }
}
