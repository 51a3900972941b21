/*
 * Builds one Compose Material Typography from Lato text styles and hands that same instance out
 * under two function names.
 */
package com.quavivan.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quavivan.R

/** The app's text styles, all in Lato; [vyprTypography] hands them to MaterialTheme. */
object AppTypography {
    val lato = FontFamily(Font(R.font.lato))

    val title = TextStyle(fontFamily = lato, fontWeight = FontWeight.Bold, fontSize = 24.sp)
    val heading = TextStyle(fontFamily = lato, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    val subtitle = TextStyle(fontFamily = lato, fontWeight = FontWeight.SemiBold, fontSize = 18.sp)
    /**
     * body, label and caption set no weight, so they render at the font's normal weight.
     */
    val body = TextStyle(fontFamily = lato, fontSize = 16.sp)
    val label = TextStyle(fontFamily = lato, fontSize = 14.sp)
    val button = TextStyle(fontFamily = lato, fontWeight = FontWeight.Bold, fontSize = 16.sp)
    val caption = TextStyle(fontFamily = lato, fontSize = 12.sp)

    /**
     * Slots not given here, such as h1 to h4, keep Material's default styles but take lato as
     * defaultFontFamily.
     */
    private val typography = Typography(
        defaultFontFamily = lato,
        h5 = title,
        h6 = heading,
        subtitle1 = subtitle,
        body1 = body,
        body2 = label,
        button = button,
        caption = caption,
    )

    fun vyprTypography(): Typography = typography

    /**
     * Returns the very same object as vyprTypography, so both themes share every style.
     */
    fun predictTypography(): Typography = typography
}
