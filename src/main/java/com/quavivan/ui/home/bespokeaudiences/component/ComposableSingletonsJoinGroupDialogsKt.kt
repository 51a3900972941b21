/*
 * Holds five stored composable lambdas for dialogs: two show the success title and message, two
 * show the connection error title and message, and one draws an OK label. Each of the four title
 * and message lambdas takes a composer and changed flags and passes a single string resource id to
 * ShowTitleText or ShowMessageText. The OK lambda is typed n_2 and takes an extra first parameter
 * of type z_2, which it ignores. It builds its text from a string resource, a color resource and
 * AppTypography. Each lambda has a matching getter.
 */
package com.quavivan.ui.home.bespokeaudiences.component

import P5.n_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.f_2
import androidx.compose.runtime.internal.b_2
import com.quavivan.R
import com.quavivan.ui.theme.AppTypography
import n0.g_2

object ComposableSingletonsJoinGroupDialogsKt {
    @JvmField
    var successTitleContent: Function2<f_2, Int, *> = b_2.c(
        -1699090859, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                // Only the resource id is passed; turning it into displayed text is left to
                // ShowTitleText.
                ShowTitleText(R.string.group_code_added_success_title, composer, 0)
            } else {
                composer.z()
            }
        })

    @JvmField
    var successMessageContent: Function2<f_2, Int, *> = b_2.c(
        -750601130, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                ShowMessageText(R.string.group_code_added_success_message, composer, 0)
            } else {
                composer.z()
            }
        })

    @JvmField
    var connectionErrorTitleContent: Function2<f_2, Int, *> = b_2.c(
        -1453065096, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                ShowTitleText(R.string.connection_error_dialog_title, composer, 0)
            } else {
                composer.z()
            }
        })

    @JvmField
    var connectionErrorMessageContent: Function2<f_2, Int, *> = b_2.c(
        -1531055367, false,
        { composer: f_2, changed: Int ->
            if ((changed and 0xb) != 2 || !composer.r()) {
                ShowMessageText(R.string.connection_error_dialog_message, composer, 0)
            } else {
                composer.z()
            }
        })

    /**
     * This gate checks changed and 0x51 against 16, not changed and 0xb against 2. Changed = 16
     * masks to 16, so the body runs only if composer.r() is false. Changed = 17 masks to 17, so
     * the body runs.
     */
    @JvmField
    var okButtonContent: n_2 = b_2.c(
        -1818929981,
        false,
        { _: z_2, composer: f_2, changed: Int ->
            if ((changed and 0x51) != 16 || !composer.r()) {
                val okText = g_2.c(R.string.dialog_action_ok, composer, 0)
                val textStyle = AppTypography.getTypography().i()
                // TextKt.c receives the resolved string, the color read from R.color.black and the
                // style from AppTypography. Every other position is filled with null, 0, 0L or
                // false.
                TextKt.c(
                    okText,
                    null,
                    n0.b_2.a(R.color.black, composer, 0),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    32762
                )
            } else {
                composer.z()
            }
        })

    fun getSuccessTitleContent(): Function2<f_2, Int, *> {
        return successTitleContent
    }

    fun getSuccessMessageContent(): Function2<f_2, Int, *> {
        return successMessageContent
    }

    fun getConnectionErrorTitleContent(): Function2<f_2, Int, *> {
        return connectionErrorTitleContent
    }

    fun getConnectionErrorMessageContent(): Function2<f_2, Int, *> {
        return connectionErrorMessageContent
    }

    fun getOkButtonContent(): n_2 {
        return okButtonContent
    }
}
