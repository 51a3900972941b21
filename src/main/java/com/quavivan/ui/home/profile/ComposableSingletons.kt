/*
 * Holds two reusable composable lambdas: one draws the account screen, and the other draws that
 * same screen inside the app theme.
 */
package com.quavivan.ui.home.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.quavivan.ui.home.profile.component.AccountScreen
import com.quavivan.ui.theme.VyprTheme as AppTheme

object ComposableSingletons {
  object ProfileFragmentKt {
    var accountScreenLambda = composableLambdaInstance(-224875611, false, { composer: Composer, changed: Int ->
      if ((changed and 0xb) == 0x2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        AccountScreen(null, composer, 0, 1)
      }
    })

    var themedLambda = composableLambdaInstance(-2113311412, false, { composer: Composer, changed: Int ->
      if ((changed and 0xb) == 0x2 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        // Wraps the account screen lambda in the app theme.
        AppTheme(accountScreenLambda, composer, 0x6)
      }
    })
  }
}
