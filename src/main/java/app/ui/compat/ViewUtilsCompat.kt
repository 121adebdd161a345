/*
 * Groups view, drawing, date-formatting, rounding, WorkManager and Compose helpers under one
 * abstract class. Subclasses supply the abstract hooks. The open alpha and view-flag methods probe
 * platform members once and remember the outcome in companion fields, which every instance shares.
 * The companion's static helpers stand apart from each other. The date formatters parse
 * "yyyy/MM/dd HH:mm" text and then either pass a Date to DispatchHolder9 or reformat it with
 * SimpleDateFormat. The order helpers cancel and relaunch jobs stored on OrderViewModel. The
 * composables wire remembered state into dialogs, app bars, a drawer and a showcase overlay.
 */
package app.ui.compat

import android.content.Context
import android.os.Trace
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewParent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.Configuration
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import calendar.DateValue
import app.dialogs.ConfirmDialog
import app.dialogs.InfoDialog
import app.dispatch.DispatchHolder9
import app.billing.AppConstants
import app.billing.AppPreferences
import app.model.settings.StoreData
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import app.screens.common.BackNavigationIcon
import app.screens.common.DialogDismissButton
import app.screens.common.StepAction
import app.screens.common.ViewModelStateAction
import app.screens.customer_details.CustomerDetailsActions
import app.screens.customer_details.CustomerDetailsNavigationIcon
import app.screens.customer_details.CustomerDetailsTitle
import app.customerdetails.ui.CustomerFormState
import app.screens.details.DeleteConfirmButton
import app.details.DetailsActions
import app.screens.details.DetailDialogDefaults
import app.details.DetailsFormState
import app.screens.details.HideDialogAction
import app.screens.details.SaveConfirmButton
import app.screens.drawer.AddStoreAction
import app.drawer.ScreenLambda
import app.drawer.AddStoreDialogContent
import app.screens.drawer.CloseDialogAction
import app.screens.drawer.DrawerConfirmAction
import app.screens.drawer.DrawerDefaults
import app.drawer.DrawerSheetContent
import app.screens.drawer.StructureConfirmButton
import app.screens.drawer.StructureDialogAction
import app.drawer.EnableAfterDelay
import app.drawer.StoreInfoLoader
import app.screens.drawer.syncStatusFlag
import app.screens.drawer.syncStoreCount
import app.screens.intro.IntroPage
import intro.IntroSlide
import app.screens.intro.PageBackAction
import app.screens.ordersExpanded.OrderExpandedActions
import app.screens.ordersExpanded.OrderExpandedNavigationIcon
import app.screens.ordersExpanded.OrderExpandedTitle
import app.screens.qa.QaDefaults
import terms.TermsDefaults
import app.ui.colorpicker.CircleColorPicker
import app.ui.colorpicker.ClassicColorPicker
import app.ui.colorpicker.ColorPickerDialogContent
import app.ui.colorpicker.ColorPickerType
import app.ui.showcase.detectTargetTap
import app.ui.showcase.runPulseAnimation
import app.ui.showcase.runTargetAnimation
import app.viewmodel.DeleteByKey
import app.viewmodel.OrderDataByIdContinuation
import app.viewmodel.OrderViewModel
import app.viewmodel.StepsForOrderFlowJob
import com.canopas.lib.showcase.IntroShowcase
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.IntroShowcaseTargets
import com.canopas.lib.showcase.ShowcaseBackgroundDrawer
import com.canopas.lib.showcase.ShowcaseCircleMeasure
import com.canopas.lib.showcase.ShowcaseContentPlacer
import com.canopas.lib.showcase.rememberIntroShowcaseState
import com.parse.ParseUser
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Subclasses must implement the thirteen abstract members declared below. The open members come
 * with working defaults: the two alpha methods and the view-flag writer rely on reflective or
 * platform probes, and the remaining ones return 0 or do nothing.
 */
abstract class ViewUtilsCompat {
    abstract fun canRemoveView(v: View, i: Int): Boolean
    abstract fun canAnimateChange(owner: AbstractResolvableFuture<*>, expected: Any, update: Any): Boolean
    abstract fun canAnimateChangeObject(owner: AbstractResolvableFuture<*>, expected: Any?, update: Any?): Boolean
    abstract fun canAnimateHolders(owner: AbstractResolvableFuture<*>, expected: Any?, update: Any?): Boolean
    abstract fun getViewOffset(v: View, i: Int): Int
    abstract fun getViewIndex(v: View, i: Int): Int
    abstract fun moveViewTo(v: View, f1: Float, f2: Float)
    abstract fun moveView(v: View, i: Int, i2: Int)
    abstract fun onPairEvent(first: Int, second: Int)
    abstract fun setSelectedIndex(i: Int)
    abstract fun linkHolders(first: Any, second: Any?)
    abstract fun attachThread(holder: Any, thread: Thread?)
    abstract fun resetState()

    /**
     * Reads View.transitionAlpha while the shared flag says the member exists. The first
     * NoSuchMethodError clears that flag, so from then on every instance goes straight to
     * view.alpha without trying again.
     */
    open fun getAlphaCompat(view: View): Float {
        if (transitionAlphaSupported) {
            try {

                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                // This companion flag is also read by setAlphaCompat, so one failed read turns off
                // the transitionAlpha path for writes too.
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * The base versions return 0 or do nothing; a subclass overrides them when it has real values
     * to supply.
     */
    open fun getRowOffset(v: View): Int = 0

    open fun getDefaultFlags(): Int = 0

    open fun onViewChosen(view: View, index: Int) {}

    /**
     * Mirrors getAlphaCompat for writes and shares the same one-way transitionAlphaSupported flag.
     */
    open fun setAlphaCompat(view: View, alpha: Float) {
        if (transitionAlphaSupported) {
            try {

                view.transitionAlpha = alpha
                // Returning here keeps a successful transitionAlpha write from also overwriting
                // view.alpha below.
                return
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Writes the private mViewFlags field of View through reflection. The field is looked up only
     * on the first call. If the lookup fails, viewFlagsField stays null and every later call
     * silently does nothing.
     */
    open fun setViewVisibilityFlags(v: View, flag: Int) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (_: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set after the attempt whether or not it succeeded, so a missing field costs exactly
            // one lookup for the whole process.
            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // Worked example: old 0x0D and flag 0x08 give (0x0D and 0x0C.inv()) = 0x01, then
                // 0x01 or 0x08 = 0x09. Bits in flag outside the cleared pair are ORed in
                // unchanged.
                val old = viewFlagsField!!.getInt(v)
                // Clear the two visibility bits, then add the requested flag
                val new = flag or (old and 0x0000000C.inv())
                // An IllegalAccessException is swallowed and leaves the view's flags as they were.
                viewFlagsField!!.setInt(v, new)
            } catch (_: IllegalAccessException) {
            }
        }
    }

    /**
     * The fields here are plain mutable statics, shared by all instances and every caller in the
     * process. Most of them cache the outcome of a reflective probe.
     */
    companion object {
        /**
         * Filled by isTraceEnabled from Trace.TRACE_TAG_APP through reflection and then passed to
         * isTagEnabled. It stays 0 until that lookup has run.
         */
        var traceTagApp: Long = 0

        /**
         * Once this is non-null, isTraceEnabled skips Trace.isEnabled and invokes this cached
         * method directly.
         */
        var isTagEnabledMethod: Method? = null

        /**
         * Stays null when the lookup failed. viewFlagsFetched tells that case apart from a lookup
         * that has not been tried yet.
         */
        var viewFlagsField: Field? = null

        var viewFlagsFetched: Boolean = false

        /**
         * Starts true; the shown alpha methods only ever set it to false, after a
         * NoSuchMethodError.
         */
        var transitionAlphaSupported: Boolean = true

        var cachedFloat: Float? = null

        var cachedInteger: Int? = null

        /**
         * Returns a new cut-corner treatment for 1 and a rounded one for every other value,
         * including 0 and negatives.
         */
        fun createBehavior(scrollingType: Int): CornerTreatment {
            return when (scrollingType) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * Paints a filled 30-pixel dot, then a 5-pixel white ring and a 1-pixel light-gray ring on
         * the same radius. Later draws cover earlier ones, so the gray hairline sits centered on
         * top of the white stroke.
         */
        fun drawColorSelector(drawScope: DrawScope, color: Color, center: Offset) {
            val radius = 30f
            drawScope.drawCircle(
                color = color,
                radius = radius,
                center = center
            )
            drawScope.drawCircle(
                color = Color.White,
                radius = radius,
                center = center,
                style = Stroke(width = 5f)
            )
            drawScope.drawCircle(
                color = Color.LightGray,
                radius = radius,
                center = center,
                style = Stroke(width = 1f)
            )
        }

        /**
         * The square side comes from the height, so squaresPerSide squares fill the canvas
         * vertically. Despite their names, row steps along x and col steps along y. Example: a
         * 250×100 canvas with 4 squares per side gives a side of 25, round(250/25)+1 = 11 columns
         * and 44 squares; the extra column reaches past the right edge. With 0 squares per side
         * the side is infinite and the inner loop draws nothing.
         */
        fun drawCheckerboard(drawScope: DrawScope, squaresPerSide: Int) {
            val squareSize = drawScope.size.height / squaresPerSide
            val numHorizontalSquares = (drawScope.size.width / squareSize).roundToInt() + 1
            for (row in 0..<numHorizontalSquares) {
                for (col in 0..<squaresPerSide) {
                    // The parity of row+col alternates the colors so that neighbours always
                    // differ; square (0,0) is light gray.
                    val color = when ((row + col) % 2) {
                        0 -> Color.LightGray
                        else -> Color.White
                    }
                    drawScope.drawRect(
                        color = color,
                        topLeft = Offset(x = row * squareSize, y = col * squareSize),
                        size = Size(width = squareSize, height = squareSize)
                    )
                }
            }
        }

        /**
         * DataStore.edit runs block on a mutable copy, suspends until the change is written, and
         * returns the updated Preferences, typed here as Any?.
         */
        suspend fun runWithBlock(
            holder: DataStore<Preferences>,
            block: suspend (MutablePreferences) -> Unit,
        ): Any? {
            return holder.edit(block)
        }

        /**
         * Builds a new formatter on each call in the device's default locale. If formatting
         * throws, the current time is formatted instead of the given date.
         */
        fun formatDateTime(date: Date): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            return try {
                sdf.format(date)
            } catch (_: Exception) {
                sdf.format(Date())
            }
        }

        /**
         * Copies only the id and generation of the WorkSpec into a WorkGenerationalId key.
         */
        fun convertModel(original: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(original.id, original.generation)
        }

        /**
         * Looks up android.text.EmojiConsistency by reflection, so the class is never referenced
         * directly. Any Throwable, such as a missing class or method, yields an empty set. So does
         * a non-Set result or a set holding anything other than IntArray.
         */
        fun loadEmojiConsistencySet(): Set<*> {
            return try {
                val clazz = Class.forName("android.text.EmojiConsistency")
                val method: Method = clazz.getMethod("getEmojiConsistencySet")
                val resultList: Set<*> = method.invoke(null) as? Set<*> ?: emptySet<Any?>()

                // Only a set made up entirely of int arrays is accepted
                val allIntArrays = resultList.all { element -> element is IntArray }

                return if (allIntArrays) resultList else Collections.emptySet<Any?>()
            } catch (e: Throwable) {
                emptySet<Any?>()
            }
        }

        /**
         * Cancels the previous orderJob and clears the steps and the message before launching
         * StepsForOrderFlowJob on viewModelScope. The new job is stored as orderJob so that the
         * next call can cancel it. A null query is passed on as "".
         */
        fun restartOrderRequest(
            viewModel: OrderViewModel,
            orderId: String,
            query: String?,
        ) {
            val existingJob = viewModel.orderJob
            if (existingJob != null) {
                existingJob.cancel()
            }
            // Clearing before the launch means the screen shows no rows and no stale message from
            // the previous request while the new stream starts.
            viewModel.orderSteps.value = emptyList()
            viewModel.orderMessage.value = ""
            // A fresh ref starting at true is built for each launch, so every restarted stream
            // begins with the flag set; the job can change it in place.
            val isFirstRecordFiltering = Ref.BooleanRef().apply { element = true }

            viewModel.orderJob = viewModel.viewModelScope.launch {
                StepsForOrderFlowJob(
                    viewModel,
                    orderId,
                    query ?: "",
                    isFirstRecordFiltering
                ).run()
            }
        }

        /**
         * Reads the order [orderId] again after a change: its row is streamed into
         * viewModel.selectedOrder on IO until the next call, which cancels the previous stream.
         */
        fun fetchDataAsync(viewModel: OrderViewModel, orderId: String?) {
            // A null orderId is passed unchanged to OrderDataByIdContinuation.
            viewModel.orderDataJob?.cancel()
            viewModel.orderDataJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                OrderDataByIdContinuation(viewModel, orderId).run()
            }
        }

        /**
         * The Job returned by launch is not stored, so later calls never cancel an earlier delete
         * and several deletes can run at once on IO. DeleteByKey is built with null as its third
         * argument.
         */
        fun launchDeleteByKey(viewModel: OrderViewModel, key: String?) {
            viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteByKey(viewModel, key, null) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * While no reflective handle is cached, Trace.isEnabled answers directly. If that call is
         * missing (NoSuchMethodError or NoClassDefFoundError), the method reads TRACE_TAG_APP and
         * isTagEnabled(long) once, caches both and invokes the method. From then on the cached
         * path is taken every time.
         */
        fun isTraceEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (e: NoSuchMethodError) {
                // Fall back to the reflective lookup below
            } catch (e: NoClassDefFoundError) {
                // Fall back to the reflective lookup below
            }
            try {
                if (isTagEnabledMethod == null) {
                    val traceClass: Class<*> = Trace::class.java
                    traceTagApp = traceClass.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        traceClass.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                // isTagEnabled is static, so null is passed as the receiver and the cached tag is
                // the only argument.
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // A failure thrown inside isTagEnabled is rethrown to the caller: a
                // RuntimeException as is, anything else wrapped. Lookup failures such as a missing
                // field are only logged, and the method then reports false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            }
            return false
        }

        /**
         * Reading value inside a composable subscribes the caller, so it recomposes when the page
         * changes.
         */
        fun <T> getCurrentPage(state: MutableState<T>): T {
            return state.value
        }

        /**
         * Returns true only when the text parses and the instant is strictly after now; an equal
         * instant gives false. SimpleDateFormat is lenient and parses a leading prefix. So
         * "2024/13/01 10:00" rolls over into the next year, and trailing text after a valid date
         * is ignored.
         */
        fun isDateInFuture(dateStr: String): Boolean {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            return try {
                val date = dateFormat.parse(dateStr)
                // parse(String) either returns a Date or throws ParseException, so the !! does not
                // fire on bad input.
                date!!.after(Date())
            } catch (_: ParseException) {
                false // If parsing fails, return false
            }
        }

        /**
         * Creates a thread-safe [Lazy] from the given initializer block.
         *
         * @param initializer The initializer block that returns the lazy value.
         * @return A new `Lazy` instance.
         */
        fun createLazy(initializer: () -> Any?): Lazy<Any?> {
            // In the default synchronized mode, if the initializer throws, nothing is stored and
            // the next access runs the initializer again.
            return lazy(initializer)
        }

        /**
         * Creates a new instance of the [Lazy] class using the provided initializer
         * block.
         *
         * **Important:** This function should only be used when the initializer block's
         * execution is guaranteed to be confined to a single thread. Using this function
         * in multi-threaded environments can lead to unpredictable behavior and race
         * conditions.
         *
         * @param initializer The initializer block that returns the lazy value.
         * @return A new instance of the `Lazy` class.
         */
        fun createUnsafeLazy(initializer: () -> Any?): Lazy<Any?> {
            // With NONE there is no locking at all: concurrent first reads may each run the
            // initializer.
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        /**
         * Random.nextInt(from, until) excludes until, so end+1 is passed. When end is
         * Int.MAX_VALUE that sum would overflow. The bounds are then shifted down by one and 1 is
         * added back: 5..MAX_VALUE becomes nextInt(4, MAX_VALUE)+1, which still lies in
         * 5..MAX_VALUE. A range covering every Int uses the unbounded nextInt().
         */
        fun nextIntInRange(random: Random, range: IntRange): Int {
            if (range.isEmpty()) {
                // A reversed range such as 5..4 is empty and is rejected here, before any random
                // call.
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val start = range.first
            val end = range.last
            if (end < Int.MAX_VALUE) {
                return random.nextInt(start, end + 1)
            } else {
                if (start > Int.MIN_VALUE) {
                    return random.nextInt(start - 1, end) + 1
                } else {
                    return random.nextInt()
                }
            }
        }

        /**
         * Formats a date string in "yyyy/MM/dd" format for display.
         *
         * @param date           The date string in "yyyy/MM/dd" format.
         * @param isHijriEnabled Selects the formatting done through [DispatchHolder9].
         * @return The formatted date string; without the flag it is "dd MMM yyyy", or the
         * input with " 00:05" appended if parsing fails.
         */
        fun formatDisplayDate(date: String, isHijriEnabled: Boolean): String {
            // A date-only input such as "2024/03/07" becomes "2024/03/07 00:05", which matches the
            // "yyyy/MM/dd HH:mm" pattern used in both branches.
            val dateWithTime = date + " 00:05" // Append " 00:05" to the input string
            if (isHijriEnabled) {
                var parsedDateTime =
                    LocalDateTime.now() // Default to the current date and time if parsing fails
                try {
                    val dateTimeFormatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                    // DateTimeFormatter patterns are strict about width. "2024/3/7 00:05" fails
                    // because MM and dd require two digits, and the displayed date then falls back
                    // to today.
                    parsedDateTime = LocalDateTime.parse(dateWithTime, dateTimeFormatter)
                } catch (e: DateTimeParseException) {
                    Log.v("parsedDateTime2", "Error parsing date: $date")
                }
                val dateFromDateTime: Date =
                    Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant())
                val dateValue = DateValue(dateFromDateTime)
                val formatHelper = DispatchHolder9(27)
                return formatHelper.formatPersianDate(dateValue)
            } else {
                // Use SimpleDateFormat to parse and format in Gregorian format
                var formattedDate: String = dateWithTime // Default to the appended input
                val inputFormat: SimpleDateFormat =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                // Month names come out in English whatever the device locale. "2024/03/07" becomes
                // "07 Mar 2024".
                val outputFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                try {
                    // Here a parse failure keeps the text with " 00:05" appended, while the
                    // java.time branch falls back to today. The lenient parser also accepts
                    // "2024/02/30" and outputs "01 Mar 2024".
                    val parsedDate: Date? =
                        inputFormat.parse(dateWithTime) // Use SimpleDateFormat to parse
                    formattedDate = outputFormat.format(parsedDate)
                } catch (e: ParseException) {
                    // Keep the unformatted value
                }
                return formattedDate
            }
        }

        /**
         * Formats a date string in "yyyy/MM/dd HH:mm" format together with its time.
         *
         * @param gregorianDate The date string in "yyyy/MM/dd HH:mm" format.
         * @return With [flag] the date formatted through [DispatchHolder9] followed by
         * "HH:mm"; otherwise the "HH:mm, dd MMM yyyy" form.
         */
        fun formatDateAndTime(gregorianDate: String, flag: Boolean): String {
            // If parsing fails, both the date and the time shown are the current ones, because
            // parsedDateTime keeps LocalDateTime.now().
            if (flag) {
                var parsedDateTime =
                    LocalDateTime.now() // Default to the current date and time if parsing fails
                val dateTimeFormatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                try {
                    parsedDateTime = LocalDateTime.parse(gregorianDate, dateTimeFormatter)
                } catch (e: DateTimeParseException) {
                    Log.v("parsedDateTime1", "Error parsing date: $gregorianDate")
                }
                val dateFromDateTime: Date =
                    Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant())
                // %02d pads each field: hour 9 and minute 5 give "09:05". String.format uses the
                // default locale, whose digit characters appear in the result.
                val formattedTime =
                    String.format(
                        "%02d:%02d",
                        parsedDateTime.hour,
                        parsedDateTime.minute,
                    )
                val dateValue = DateValue(dateFromDateTime)
                val formatHelper = DispatchHolder9(27)
                return formatHelper.formatPersianDate(dateValue) + " " + formattedTime
            }
            return formatGregorianTime(gregorianDate)
        }

        /**
         * Matches formatDateAndTime when flag is set. Without it, the input is returned untouched
         * instead of being reformatted by formatGregorianTime.
         */
        fun formatDateWithTime(gregorianDate: String, flag: Boolean): String {
            if (flag) {
                var parsedDateTime =
                    LocalDateTime.now() // Default to the current date and time if parsing fails
                val dateTimeFormatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                try {
                    parsedDateTime = LocalDateTime.parse(gregorianDate, dateTimeFormatter)
                } catch (e: DateTimeParseException) {
                    Log.v("parsedDateTime1", "Error parsing date: $gregorianDate")
                }
                val dateFromDateTime: Date =
                    Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant())
                val formattedTime =
                    String.format(
                        "%02d:%02d",
                        parsedDateTime.hour,
                        parsedDateTime.minute,
                    )
                val dateValue = DateValue(dateFromDateTime)
                val formatHelper = DispatchHolder9(27)
                return formatHelper.formatPersianDate(dateValue) + " " + formattedTime
            }
            return gregorianDate
        }

        /**
         * flag2 only chooses the order, giving "09:05 <date>" or "<date> 09:05". Without flag,
         * flag2 is ignored and formatGregorianTime decides the output.
         */
        fun formatDateTimeWithOrder(gregorianDate: String, flag: Boolean, flag2: Boolean): String {
            if (flag) {
                var parsedDateTime =
                    LocalDateTime.now() // Default to the current date and time if parsing fails
                val dateTimeFormatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                try {
                    parsedDateTime = LocalDateTime.parse(gregorianDate, dateTimeFormatter)
                } catch (e: DateTimeParseException) {
                    Log.v("parsedDateTime1", "Error parsing date: $gregorianDate")
                }
                val dateFromDateTime2: Date =
                    Date.from(parsedDateTime.atZone(ZoneId.systemDefault()).toInstant())
                val formattedTime =
                    String.format(
                        "%02d:%02d",
                        parsedDateTime.hour,
                        parsedDateTime.minute,
                    )
                val dateValue = DateValue(dateFromDateTime2)
                val formatHelper = DispatchHolder9(27)
                val formatDate = formatHelper.formatPersianDate(dateValue)

                return if (flag2) {
                    "$formattedTime $formatDate"
                } else {
                    "$formatDate $formattedTime"
                }
            }

            return formatGregorianTime(gregorianDate)
        }

        /**
         * Helper function to format a Gregorian date string to a more human-readable
         * format.
         *
         * @param input The Gregorian date string in "yyyy/MM/dd HH:mm" format.
         * @return The formatted Gregorian time string in "HH:mm, dd MMM yyyy" format,
         * or the original string if parsing fails.
         */
        fun formatGregorianTime(input: String): String {
            // Parse the input date string into a Date object
            val inputFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            val outputFormat = SimpleDateFormat("HH:mm, dd MMM yyyy", Locale.ENGLISH)
            var formattedDate: String = input // Default to original date
            try {
                // Parse and format the date
                val parsedDate = inputFormat.parse(input)
                formattedDate = outputFormat.format(parsedDate)
            } catch (e: ParseException) {
                // Keep the original string
            }
            return formattedDate
        }

        /**
         * Rounds the given float number to the closest integer.
         *
         * @param x The float number to round.
         * @return The rounded integer value.
         */
        fun roundFloatToInt(x: Float): Int {
            // Math.round(Float) rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives
            // -2. Infinite inputs saturate at Int.MAX_VALUE or Int.MIN_VALUE.
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                return Math.round(x)
            }
        }

        /**
         * Rounds the given double number to the closest integer.
         *
         * @param x The double number to round.
         * @return The rounded integer value.
         */
        fun roundDoubleToInt(x: Double): Int {
            // Math.round(Double) returns a Long, and toInt on an out-of-range Long would keep only
            // the low bits. The explicit bounds checks prevent that, so 3e9 gives Int.MAX_VALUE
            // and -3e9 gives Int.MIN_VALUE.
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (x > Int.MAX_VALUE.toDouble()) {
                return Int.MAX_VALUE
            } else {
                return if (x < Int.MIN_VALUE.toDouble()) Int.MIN_VALUE else Math.round(x).toInt()
            }
        }

        /**
         * Rounds the given double number to the closest Long.
         *
         * @param x The double number to round.
         * @return The rounded Long value.
         */
        fun roundDoubleToLong(x: Double): Long {
            // Halves round toward positive infinity, and values beyond the Long range saturate at
            // Long.MAX_VALUE or Long.MIN_VALUE.
            if (x.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else {
                return Math.round(x)
            }
        }

        /**
         * Returns a set containing the specified element.
         *
         * @param element The element to include in the set.
         * @return A set containing the specified element.
         */
        fun <T> singletonSet(element: T): Set<T> {
            // The returned set is immutable: add or remove throws UnsupportedOperationException.
            // The element may be null.
            return Collections.singleton(element)
        }

        /**
         * resolveRefs is true, so references are followed to the final value. null means the
         * current theme defines no value for the attribute.
         */
        fun resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        /**
         * Returns the resolved value's data word, which for a color or integer attribute is the
         * value itself. A missing attribute throws, and the message names both the component and
         * the attribute's resource name.
         */
        fun resolveAttributeOrThrow(context: Context, attributeResId: Int, componentName: String): Int {
            val value = resolveAttribute(context, attributeResId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
            return value.data
        }

        // Sums the elevations of all parent views and hands the total to the drawable
        fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
            // Nothing is summed or stored when the drawable's elevation overlay is disabled.
            if (drawable.isElevationOverlayEnabled) {
                var parent: ViewParent? = view.parent
                var elevation = 0f
                // The walk stops at the first parent that is not a View, so only View ancestors
                // count. Parents with elevations 2, 4 and 0 give a total of 6.
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                // The stored elevation is updated only when the total actually changes.
                if (drawable.parentAbsoluteElevation != elevation) {
                    drawable.parentAbsoluteElevation = elevation
                }
            }
        }

        /**
         * The pool size is kept between 2 and 4. One core gives max(2, 0) = 2, four cores give 3,
         * and eight cores give min(7, 4) = 4. The threads come from the default factory.
         */
        fun createExecutor(isTaskExecutor: Boolean): ExecutorService {
            val factory = Executors.defaultThreadFactory()
            return Executors.newFixedThreadPool(
                max(2, min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
        }

        /**
         * unmodifiableSet wraps the builder without copying it, so later changes to the builder
         * show through the returned set.
         */
        fun buildSetResult(builder: MutableSet<Any?>): Set<Any?> {
            // A size of zero or less returns the shared empty set instead of the builder.
            return if (builder.size <= 0) emptySet() else Collections.unmodifiableSet(builder)
        }

        /**
         * Throws IllegalArgumentException when the already enqueued content-URI-trigger workers
         * plus those in this continuation chain would exceed
         * configuration.contentUriTriggerWorkersLimit.
         */
        fun checkContentUriWorkerLimit(
            workDatabase: WorkDatabase,
            configuration: Configuration,
            continuation: WorkContinuationImpl,
        ) {
            // The given continuation and all of its parents are counted. When the new count is
            // zero, the method returns before opening a database query.
            val continuations = mutableListOf(continuation)
            var newCount = 0
            while (continuations.isNotEmpty()) {
                // removeLast makes the walk depth-first. No visited set is kept, so a continuation
                // reachable through two children is counted once for each of them.
                val current = continuations.removeLast()
                // Each request counts once if its constraints hold at least one content URI
                // trigger, whatever the number of triggers.
                newCount += current.work.count { (it as WorkRequest).workSpec.constraints.contentUriTriggers.isNotEmpty() }
                current.parents?.let { continuations.addAll(it) }
            }
            if (newCount == 0) {
                return
            }
            val query = RoomSQLiteQuery.acquire(
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
                0
            )
            val database = workDatabase
            // This blocking query runs on the calling thread, and Room's assertion fails fast if
            // the call is made inside a suspending transaction.
            database.assertNotSuspendingTransaction()
            val cursor = query(database, query, false, null)
            var alreadyEnqueuedCount = 0
            // An empty cursor leaves the count at 0. The finally block closes the cursor and
            // returns the query to Room's pool even when reading throws.
            try {
                if (cursor.moveToFirst()) {
                    alreadyEnqueuedCount = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.release()
            }
            val limit = configuration.contentUriTriggerWorkersLimit
            // A total equal to the limit is allowed. With a limit of 8 and 7 workers already
            // enqueued, adding 1 passes but adding 2 throws.
            if (alreadyEnqueuedCount + newCount > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                        limit + ";\nalready enqueued count: " + alreadyEnqueuedCount +
                        ";\ncurrent enqueue operation count: " + newCount +
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }

        /**
         * storeName and isError survive recompositions while the dialog is shown and reset when it
         * leaves composition. ScreenLambda builds the confirm button from them and is invoked
         * straight away with two null arguments.
         */
        @Composable
        fun AddStoreDialog(action: AddStoreAction, onDismissRequest: () -> Unit) {
            val storeName = remember { mutableStateOf("") }
            val isError = remember { mutableStateOf(false) }
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { ScreenLambda(isError, storeName, action, onDismissRequest, 0)(null, null) },
                dismissButton = { DialogDismissButton(onDismissRequest) },
                title = DrawerDefaults.addStoreTitle,
                text = { AddStoreDialogContent(isError, storeName) },
            )
        }

        /**
         * Classic always receives false for its flag. Circle passes on its brightness and alpha
         * bar settings. Any other type leaves the Box empty.
         */
        @Composable
        fun ColorPicker(modifier: Modifier = Modifier, type: ColorPickerType, onPickedColor: (Color) -> Unit) {
            Box(modifier = modifier) {
                when (type) {
                    is ColorPickerType.Classic -> ClassicColorPicker(Modifier, false, onPickedColor)
                    is ColorPickerType.Circle -> CircleColorPicker(Modifier, type.showBrightnessBar, type.showAlphaBar, onPickedColor)
                    else -> {}
                }
            }
        }

        /**
         * showDialog is keyed on show, so a new show value resets it. Dismissing sets it false
         * locally before calling onDismissRequest, which hides the dialog even while the caller
         * keeps passing true, until show changes. The color starts as white and is kept across
         * recompositions.
         */
        @Composable
        fun ColorPickerDialog(
            show: Boolean,
            onDismissRequest: () -> Unit,
            properties: DialogProperties,
            type: ColorPickerType,
            onPickedColor: (Color) -> Unit,
        ) {
            val showDialog = remember(show) { mutableStateOf(show) }
            val color = remember { mutableStateOf(Color.White) }
            if (showDialog.value) {
                Dialog(
                    onDismissRequest = remember(onDismissRequest, showDialog) {
                        {
                            showDialog.value = false
                            onDismissRequest()
                        }
                    },
                    properties = properties,
                ) {
                    ColorPickerDialogContent(type, color, onPickedColor, showDialog)
                }
            }
        }

        /**
         * The delete confirm button runs DetailsActions, while dismissing either way runs
         * HideDialogAction.
         */
        @Composable
        fun ConfirmationDialogForDelete(onConfirm: DetailsActions, onDismissRequest: HideDialogAction) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { DeleteConfirmButton(onConfirm) },
                dismissButton = { DialogDismissButton(onDismissRequest) },
                title = DetailDialogDefaults.deleteTitle,
                text = DetailDialogDefaults.deleteText,
            )
        }

        /**
         * The save confirm button calls onConfirm; back press, outside tap and the dismiss button
         * all call onDismissRequest.
         */
        @Composable
        fun ConfirmationDialogForSave(onConfirm: () -> Unit, onDismissRequest: () -> Unit) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { SaveConfirmButton(onConfirm) },
                dismissButton = { DialogDismissButton(onDismissRequest) },
                title = DetailDialogDefaults.saveTitle,
                text = DetailDialogDefaults.saveText,
            )
        }

        /**
         * flag decides the title and is also passed to the actions; flag2 goes to the navigation
         * icon together with onBack.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun CustomerDetailsAppBar(
            dataList: List<*>,
            flag: Boolean,
            navController: NavController,
            flag2: Boolean,
            detailState: CustomerFormState,
            viewModel: OrderViewModel,
            itemId: String?,
            context: Context,
            selectedItemStore: StoreData,
            onBack: () -> Unit,
        ) {
            TopAppBar(
                title = { CustomerDetailsTitle(flag) },
                navigationIcon = { CustomerDetailsNavigationIcon(onBack, flag2) },
                actions = {
                    CustomerDetailsActions(
                        detailState, dataList, itemId, flag, context, selectedItemStore, viewModel, navController
                    )
                },
            )
        }

        /**
         * Composes the delete dialog only while showDeleteDialog is true. A null itemId is passed
         * on as "".
         */
        @Composable
        fun DetailShowDialogDelete(
            detailState: DetailsFormState,
            viewModel: OrderViewModel,
            itemId: String?,
            context: Context,
            navController: NavController,
        ) {
            if (detailState.showDeleteDialog.value) {
                ConfirmationDialogForDelete(
                    DetailsActions(viewModel, itemId.orEmpty(), context, navController, detailState, 0),
                    HideDialogAction(detailState, 0)
                )
            }
        }

        @Composable
        fun DrawerContent(
            selectedItem: MutableState<String>,
            navController: NavHostController,
            scope: CoroutineScope,
            drawerState: DrawerState,
            flag: Boolean,
            viewModel: OrderViewModel,
        ) {
            // showIntro is switched on by EnableAfterDelay only while the drawer is open and the
            // view model's hint flag is false. The effect sits inside the if, so leaving that
            // branch cancels it.
            val showIntro = remember { mutableStateOf(false) }
            if (drawerState.isOpen && !viewModel.drawerHintShown) {
                LaunchedEffect(Unit) { EnableAfterDelay(showIntro) }
            }
            val context = LocalContext.current
            // The loader effect is keyed on this instance, which is built again on every
            // recomposition, so it reruns whenever the new instance is not equal to the previous
            // one.
            val preferences = AppPreferences(context)
            val isProfileLoaded = remember { mutableStateOf(false) }
            val profileName = remember { mutableStateOf("") }
            val profileDetail = remember { mutableStateOf("") }
            val profileExtra = remember { mutableStateOf("") }
            LaunchedEffect(preferences) {
                StoreInfoLoader(preferences, isProfileLoaded, profileName, profileDetail, profileExtra).load()
            }
            val drawerStatus = viewModel.syncStatus.collectAsState()
            val showcaseState = rememberIntroShowcaseState()
            val stores = viewModel.storeList.observeAsState(emptyList())
            // A null selected store is replaced by AppConstants.defaultSettings, so selectedStore is
            // never null below.
            val selectedStore: StoreData =
                viewModel.storeDataLive.observeAsState(AppConstants.defaultSettings).value ?: AppConstants.defaultSettings
            viewModel.syncStatus.collectAsState()
            // The account values are read again each time the drawer opens or closes.
            LaunchedEffect(drawerState.isOpen) { viewModel.refreshAccountState() }
            val accountStatus = viewModel.accountStatus.collectAsState()
            val displayName = viewModel.displayName.observeAsState("")
            val isDefaultStore = selectedStore.id == "123"
            val showAddStore = remember { mutableStateOf(false) }
            val statusFlag = remember { mutableStateOf(false) }
            val storeCount = remember { mutableStateOf(0) }
            // storeCount and statusFlag are copied from their sources each time stores.value or
            // drawerStatus.value changes.
            LaunchedEffect(stores.value) { syncStoreCount(storeCount, stores) }
            LaunchedEffect(drawerStatus.value) { syncStatusFlag(statusFlag, drawerStatus) }
            val showConfirm = remember { mutableStateOf(false) }
            val showLimitInfo = remember { mutableStateOf(false) }
            val showStructure = remember { mutableStateOf(false) }
            val badgeState = viewModel.badgeState.collectAsState()
            val accentColor = Color(0xFFF44336)

            // If no ParseUser is logged in, the flag is reset and the function returns early, so
            // the showcase and the drawer sheet are skipped on that pass. Resetting state during
            // composition schedules another recomposition, and that pass draws the drawer again.
            // The structure dialog below has no such user check.
            if (showAddStore.value) {
                val currentUser = ParseUser.getCurrentUser()
                if (currentUser == null) {
                    showAddStore.value = false
                    return
                }
                AddStoreDialog(
                    AddStoreAction(viewModel, currentUser, context, 2),
                    remember(showAddStore) { CloseDialogAction(showAddStore, 26) }
                )
            }
            if (showConfirm.value) {
                if (ParseUser.getCurrentUser() == null) {
                    showConfirm.value = false
                    return
                }
                ConfirmDialog(
                    stringResource(2131755273),
                    remember(showConfirm) { CloseDialogAction(showConfirm, 27) },
                    DrawerConfirmAction(drawerState, showConfirm, navController, scope, viewModel)
                )
            }
            if (showLimitInfo.value) {
                if (ParseUser.getCurrentUser() == null) {
                    showLimitInfo.value = false
                    return
                }
                InfoDialog(
                    stringResource(2131755430, 5),
                    remember(showLimitInfo) { CloseDialogAction(showLimitInfo, 24) }
                )
            }
            if (showStructure.value) {
                StructureDialog(
                    StructureDialogAction(viewModel, context, showStructure, 2),
                    remember(showStructure) { CloseDialogAction(showStructure, 25) }
                )
            }
            // The sheet content is built by DrawerSheetContent and invoked with the showcase scope
            // as receiver. While showIntro is true, IntroShowcase presents the targets registered
            // inside it through showcaseState.
            IntroShowcase(showIntro.value, ViewModelStateAction(viewModel, showIntro, 1), state = showcaseState) {
                DrawerSheetContent(
                    isDefaultStore, showcaseState, accountStatus, showConfirm, storeCount, showLimitInfo,
                    showAddStore, flag, 0, viewModel, navController, selectedItem, scope, drawerState,
                    displayName, accentColor, badgeState, statusFlag, context, showStructure, stores,
                    selectedStore, isProfileLoaded, profileName, profileDetail, profileExtra
                )(this)
            }
        }

        /**
         * currentPage starts at 0 and is kept across recompositions. A page is shown only while
         * the index is below list.size, so an empty list, or an index past the last slide, renders
         * nothing.
         */
        @Composable
        fun IntroScreen(list: List<IntroSlide>, flag: Boolean, viewModel: OrderViewModel) {
            val currentPage = remember { mutableStateOf(0) }
            val context = LocalContext.current
            if (currentPage.value < list.size) {
                val slide = list[currentPage.value]
                IntroPage(
                    flag,
                    slide,
                    ViewModelStateAction(viewModel, currentPage, 3),
                    StepAction(6, list, currentPage),
                    remember(currentPage) { PageBackAction(currentPage, 3) },
                    list.lastIndex,
                    currentPage.value,
                    context
                )
            }
        }

        /**
         * When no target is registered for the current index, the lookup gives null and no overlay
         * is drawn.
         */
        @Composable
        fun ShowcaseOverlay(state: IntroShowcaseState, onShowcaseCompleted: () -> Unit) {
            val target = state.targets[state.currentTargetIndex]
            if (target != null) {
                ShowcaseTarget(target, StepAction(11, state, onShowcaseCompleted))
            }
        }

        /**
         * isSearchActive and searchQuery are shared by the title, the navigation icon and the
         * actions so they stay in step. Both reset when the app bar leaves composition.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun OrderExpandedAppBar(
            scope: CoroutineScope,
            drawerState: DrawerState,
            navController: NavController,
            flag: Boolean,
            options: (() -> Unit)?,
            onSearchQueryChanged: (String) -> Unit,
        ) {
            val isSearchActive = remember { mutableStateOf(false) }
            val searchQuery = remember { mutableStateOf("") }
            TopAppBar(
                title = { OrderExpandedTitle(isSearchActive, searchQuery, onSearchQueryChanged, flag) },
                navigationIcon = { OrderExpandedNavigationIcon(isSearchActive, navController, flag) },
                actions = { OrderExpandedActions(isSearchActive, options, flag) },
            )
        }

        /**
         * The title and actions come from QaDefaults; flag is passed only to the back icon.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun QaAppBar(navController: NavController, flag: Boolean) {
            TopAppBar(
                title = QaDefaults.title,
                navigationIcon = { BackNavigationIcon(navController, flag) },
                actions = QaDefaults.actions,
            )
        }

        /**
         * contentOffsetY is held in pixels and converted to dp for the offset.
         * ShowcaseContentPlacer receives it on each global positioning and can change it, which
         * moves the text on the next pass. The padding is applied after the offset, so it sits
         * inside the shifted box.
         */
        @Composable
        fun ShowcaseText(
            target: IntroShowcaseTargets,
            boundsInParent: Rect,
            targetRadius: Float,
            updateContentCoordinates: (LayoutCoordinates) -> Unit,
        ) {
            val contentOffsetY = remember { mutableStateOf(0f) }
            Box(
                modifier = Modifier
                    .offset(y = with(LocalDensity.current) { contentOffsetY.value.toDp() })
                    .onGloballyPositioned(
                        remember(updateContentCoordinates, boundsInParent, targetRadius, contentOffsetY) {
                            ShowcaseContentPlacer(updateContentCoordinates, boundsInParent, targetRadius, contentOffsetY)
                        }
                    )
                    .padding(16.dp)
            ) {
                target.content(this)
            }
        }

        /**
         * The confirm button runs the given StructureDialogAction, and every dismiss route calls
         * onDismissRequest.
         */
        @Composable
        fun StructureDialog(action: StructureDialogAction, onDismissRequest: () -> Unit) {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = { StructureConfirmButton(action) },
                dismissButton = { DialogDismissButton(onDismissRequest) },
                title = DrawerDefaults.structureTitle,
                text = DrawerDefaults.structureText,
            )
        }

        @Composable
        fun ShowcaseTarget(target: IntroShowcaseTargets, onTargetClick: StepAction) {
            // screenHeightDp is in dp, so it is compared against the target's root y converted to
            // dp.
            val screenHeight = LocalConfiguration.current.screenHeightDp
            val yOffsetThreshold = 88.dp
            val coordinates = target.coordinates
            val targetRect = coordinates.boundsInRoot()
            val yOffset = with(LocalDensity.current) { coordinates.positionInRoot().y.toDp() }
            // The target sits too close to the top or bottom edge of the screen
            val isTargetInGutter = yOffsetThreshold > yOffset || yOffset > screenHeight.dp - yOffsetThreshold
            // The size is in pixels, so a 120×48 target gives a radius of 60+40 = 100 pixels.
            val maxDimension = max(abs(coordinates.size.width), abs(coordinates.size.height))
            val targetRadius = maxDimension / 2f + 40f
            val animationSpec = infiniteRepeatable<Float>(
                tween(2000, easing = FastOutLinearInEasing),
                RepeatMode.Restart
            )
            val outerOffset = remember { mutableStateOf(Offset(0f, 0f)) }
            val outerRadius = remember { mutableStateOf(0f) }
            // The outer circle animation starts at 0.6, and the two pulses start at 0. Each pulse
            // is driven with its index and the 2000 ms restarting tween.
            val outerAnimatable = remember { Animatable(0.6f) }
            // listOf is rebuilt on each recomposition, but each Animatable is remembered on its
            // own, so the same two objects keep their running animations.
            val animatables = listOf(remember { Animatable(0f) }, remember { Animatable(0f) })
            LaunchedEffect(target) { runTargetAnimation(outerAnimatable) }
            animatables.forEachIndexed { index, animatable ->
                LaunchedEffect(animatable) { runPulseAnimation(index, animatable, animationSpec) }
            }
            // Reading each value here makes this composable recompose on every animation frame,
            // handing fresh values to the drawer.
            val dys = animatables.map { it.value }
            Box {
                Canvas(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(target) { detectTargetTap(targetRect, onTargetClick) }
                        .graphicsLayer(alpha = 0.99f),
                    onDraw = ShowcaseBackgroundDrawer(
                        target, outerAnimatable, dys, targetRadius, targetRect, outerOffset, outerRadius, maxDimension
                    )
                )
                ShowcaseText(
                    target,
                    targetRect,
                    targetRadius,
                    remember(targetRect, isTargetInGutter, targetRadius, outerOffset, outerRadius) {
                        ShowcaseCircleMeasure(targetRect, isTargetInGutter, targetRadius, outerOffset, outerRadius)
                    }
                )
            }
        }

        /**
         * The title and actions come from TermsDefaults; flag is passed only to the back icon.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun TermsAppBar(navController: NavController, flag: Boolean) {
            TopAppBar(
                title = TermsDefaults.title,
                navigationIcon = { BackNavigationIcon(navController, flag) },
                actions = TermsDefaults.actions,
            )
        }
    }
}
