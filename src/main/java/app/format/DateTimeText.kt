package app.format

import app.ui.compat.ViewUtilsCompat

/** This "yyyy/MM/dd HH:mm" date as ViewUtilsCompat.formatDateAndTime shows it ([flag]: the Persian calendar). */
fun String.formatDateAndTime(flag: Boolean): String = ViewUtilsCompat.formatDateAndTime(this, flag)
