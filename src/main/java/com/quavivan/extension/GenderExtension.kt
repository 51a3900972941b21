package com.quavivan.extension

import com.quavivan.R

/**
 * The server's gender code for a gender label resource; the inverse of getGenderLabelRes.
 */
fun Int.toServerGender(): String = when (this) {
    R.string.gender_male -> "m"
    R.string.gender_female -> "f"
    R.string.gender_other -> "o"
    else -> ""
}
