package sorting

import app.order.OrderData

/**
 * The home list's comparators, picked by kind: 4 and 7 order progress group keys ("45%") by their
 * number, ascending and descending; 5 and 8 order other group keys as text, ascending and
 * descending; 6 orders orders by their progress, ascending.
 */
class SortComparator<T>(private val kind: Int) : Comparator<T> {

    override fun compare(a: T, b: T): Int = when (kind) {
        4 -> percent(a as String).compareTo(percent(b as String))
        7 -> percent(b as String).compareTo(percent(a as String))
        6 -> percent((a as OrderData).progress).compareTo(percent((b as OrderData).progress))
        8 -> compareValues(b as String?, a as String?)
        else -> compareValues(a as String?, b as String?)
    }

    // "45%" and "45" give 45; text that is not a number counts as 0.
    private fun percent(text: String): Float = text.removeSuffix("%").trim().toFloatOrNull() ?: 0f
}
