package com.quavivan.util

/** Facebook's birthday (MM/DD/YYYY; MM/DD or YYYY when only part is shared) as yyyy-MM-dd, or null without a full date. */
fun parseBirthday(birthday: String): String? {
    val parts = birthday.split("/")
    return if (parts.size == 3) "${parts[2]}-${parts[0]}-${parts[1]}" else null
}

/** Facebook's gender as the consumer's code: m, f, or o for any other. */
fun String.parseGender(): String = when (lowercase()) {
    "male" -> "m"
    "female" -> "f"
    else -> "o"
}
