package app.util

/**
 * True when version [first] (dotted numbers, e.g. "1.4.2") is later than [second]; missing parts
 * count as 0 and non-numeric parts are read up to their first non-digit.
 */
fun isVersionNewer(first: String, second: String): Boolean {
    val a = first.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    val b = second.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x > y
    }
    return false
}
