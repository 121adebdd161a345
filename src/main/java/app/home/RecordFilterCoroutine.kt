/*
 * Recomputes the home screen's grouped and sorted order map from Compose state each time it is
 * launched as a coroutine body. One pass reads every input state once. It narrows the records by
 * search text and then by period, buckets them by the chosen group field, orders the buckets
 * through a TreeMap, and then orders each bucket's items. The finished map is written to
 * resultState. The step list supplies a name-to-rank map, which the status comparators receive
 * along with the group keys and their count.
 */
package app.home

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.order.OrderData
import app.steps.StepsData
import app.ui.compat.ViewUtilsCompat
import sorting.SortComparator
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.TreeMap
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RecordFilterCoroutine(
    private val resultState: MutableState<Map<String, List<OrderData>>>,
    private val localeState: State<Boolean>,
    private val periodState: State<String>,
    private val searchTextState: MutableState<String>,
    private val recordsState: State<List<OrderData>>,
    private val stepsState: State<List<StepsData>>,
    private val groupOptionState: State<String>,
    private val groupAscendingState: State<Boolean>,
    private val ascendingState: State<Boolean>,
    private val sortOptionState: State<String>
) : suspend (CoroutineScope) -> Unit {
    // As HomeDataLaunchEffect launches it, with a trailing continuation.
    constructor(
        resultState: MutableState<Map<String, List<OrderData>>>, localeState: State<Boolean>, periodState: State<String>,
        searchTextState: MutableState<String>, recordsState: State<List<OrderData>>, stepsState: State<List<StepsData>>,
        groupOptionState: State<String>, groupAscendingState: State<Boolean>, ascendingState: State<Boolean>,
        sortOptionState: State<String>, continuation: Continuation<*>?
    ) : this(resultState, localeState, periodState, searchTextState, recordsState, stepsState, groupOptionState, groupAscendingState, ascendingState, sortOptionState)

    /**
     * The scope is ignored and filterAndGroup never suspends, so the whole computation runs to
     * completion on the launching dispatcher before the coroutine ends.
     */
    override suspend fun invoke(scope: CoroutineScope) = filterAndGroup()

    fun filterAndGroup() {
        // Every input is read once up front, so the pass works on one consistent snapshot even if
        // a state changes during the run.
        val locale = unboxBoolean(localeState)
        val period = periodState.value
        val searchText = searchTextState.value
        var records = recordsState.value
        val steps = stepsState.value
        val groupOption = groupOptionState.value
        val groupAscending = groupAscendingState.value
        val ascending = ascendingState.value
        val sortOption = sortOptionState.value

        // Step name -> rank, used by the status comparators
        val simpleMap = LinkedHashMap<String, Int>()
        // Names are trimmed so padded step names still match; if two steps trim to the same name,
        // the later rank wins.
        for (stepsData in steps) {
            simpleMap[stepsData.name.trim()] = stepsData.rank
        }

        Log.d("55554444444", simpleMap.toString())

        // An empty query keeps every record. Every order id must be at least 8 characters, because
        // only its first 8 are searched.
        if (searchText.length != 0) {
            records = records.filter { orderData ->
                orderData.name.contains(searchText, true) ||
                    orderData.phone.contains(searchText, true) ||
                    orderData.product.contains(searchText, true) ||
                    orderData.summery.contains(searchText, true) ||
                    orderData.summery2.contains(searchText, true) ||
                    orderData.id.substring(0..7).contains(searchText, true)
            }
        }

        val logger = Logger.getLogger("FilterLogger")
        DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

        // Any value other than the three period names below makes the lambda return false, which
        // empties the list.
        if (period != "period_all") {
            records = records.filter { orderData ->
                try {
                    // The record date and the current time go through the same formatter so their
                    // prefixes line up; the compared prefixes are 4, 7 and 10 characters long, so
                    // for period_day both formatted strings need at least 10 characters.
                    val formattedDateTime = ViewUtilsCompat.formatDateWithTime(orderData.date, locale)
                    val now = LocalDateTime.now()
                    val formattedDateTime2 =
                        ViewUtilsCompat.formatDateWithTime(now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")), locale)
                    // Compare the year, month or day prefix of both formatted dates
                    when (period) {
                        "period_year" ->
                            formattedDateTime.substring(0..3) == formattedDateTime2.substring(0..3)
                        "period_month" ->
                            formattedDateTime.substring(0..6) == formattedDateTime2.substring(0..6)
                        "period_day" ->
                            formattedDateTime.substring(0..9) == formattedDateTime2.substring(0..9)
                        else -> false
                    }
                } catch (e: DateTimeParseException) {
                    // Only parse failures are caught; such a record is logged and dropped instead
                    // of aborting the whole filter.
                    logger.warning("Error parsing date: " + orderData.date)
                    false
                }
            }
        }

        // With groupOption all, every remaining record lands in one group keyed All, even when
        // that list is empty.
        val grouped: Map<String, List<OrderData>> = if (groupOption == "all") {
            mapOf("All" to records)
        } else {
            val simpleMap2 = LinkedHashMap<String, MutableList<OrderData>>()
            for (orderData in records) {
                // Date-like options keep the first 10 characters of their field, falling back to
                // the date field when it is empty; an unrecognised option uses datestart with no
                // fallback, so datestart must then have at least 10 characters.
                val key = when (groupOption) {
                    "gender" -> orderData.gender
                    "progress" -> orderData.progress
                    "status" -> orderData.status
                    "dateprocess" ->
                        if (orderData.dateprocess.isNotEmpty()) orderData.dateprocess.substring(0, 10)
                        else orderData.date.substring(0, 10)
                    "product" -> orderData.product
                    "datestart" ->
                        if (orderData.datestart.isNotEmpty()) orderData.datestart.substring(0, 10)
                        else orderData.date.substring(0, 10)
                    "date" ->
                        if (orderData.datestart.isNotEmpty()) orderData.datestart.substring(0, 10)
                        else orderData.date.substring(0, 10)
                    "name" -> orderData.name
                    "phone" -> orderData.phone
                    "creator" -> orderData.creator
                    "datecomplete" ->
                        if (orderData.datecomplete.isNotEmpty()) orderData.datecomplete.substring(0, 10)
                        else orderData.date.substring(0, 10)
                    else -> orderData.datestart.substring(0, 10)
                }
                // getOrPut creates a bucket the first time a key appears, so each record is
                // appended to exactly one group.
                simpleMap2.getOrPut(key) { ArrayList() }.add(orderData)
            }
            simpleMap2
        }

        val keys = grouped.keys
        val size = keys.size

        // The TreeMap comparator alone decides group order; if it ranks two distinct keys equal,
        // putAll keeps the first key and the later group's list replaces the earlier one.
        val sortedGroups: TreeMap<String, List<OrderData>> = if (groupAscending) {
            when (groupOption) {
                "progress" -> TreeMap<String, List<OrderData>>(SortComparator(4))
                "status" -> TreeMap<String, List<OrderData>>(ItemOrderComparator(size, simpleMap, keys, 0))
                else -> TreeMap<String, List<OrderData>>(SortComparator(5))
            }
        } else {
            when (groupOption) {
                "progress" -> TreeMap<String, List<OrderData>>(SortComparator(7))
                "status" -> TreeMap<String, List<OrderData>>(ItemOrderComparator(size, simpleMap, keys, 2))
                else -> TreeMap<String, List<OrderData>>(SortComparator(8))
            }
        }
        sortedGroups.putAll(grouped)

        val progressComparator: Comparator<OrderData> = SortComparator(6)
        // The same ItemOrderComparator type, built with 1 instead of the 0 or 2 used for group
        // keys, is cast so that it can order records within a group.
        @Suppress("UNCHECKED_CAST")
        val statusComparator: Comparator<OrderData> = ItemOrderComparator(size, simpleMap, keys, 1) as Comparator<OrderData>

        // groupAscending orders the groups and ascending orders the items within each group, and
        // each flag is applied independently.
        val result = sortedGroups.mapValues { (_, list) ->
            if (ascending) {
                // sortedWith returns a new, stably sorted list, so records that compare equal keep
                // their grouping order and the input lists stay untouched.
                when (sortOption) {
                    "progress" -> list.sortedWith(progressComparator)
                    "status" -> list.sortedWith(statusComparator)
                    else -> list.sortedWith(ColumnComparator(sortOption, 0))
                }
            } else {
                // Descending order reverses the progress and status comparators, while
                // ColumnComparator is given 1 instead of 0.
                when (sortOption) {
                    "progress" -> list.sortedWith(progressComparator.reversed())
                    "status" -> list.sortedWith(statusComparator.reversed())
                    else -> list.sortedWith(ColumnComparator(sortOption, 1))
                }
            }
        }

        // mapValues yields a LinkedHashMap in the TreeMap's iteration order, so the group order
        // survives into the published state; the assignment notifies Compose readers.
        resultState.value = result
    }
}
