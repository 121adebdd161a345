package app.details

/** True when the text's first letter is of the Arabic script (Persian too), so it reads right to left. */
fun String.isArabic(): Boolean {
    val firstLetter = firstOrNull { it.isLetter() } ?: return false
    return Character.UnicodeScript.of(firstLetter.code) == Character.UnicodeScript.ARABIC
}
