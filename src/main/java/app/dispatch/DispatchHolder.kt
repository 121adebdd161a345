package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.widget.ActionMenuView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.HandlerCompat
import androidx.core.util.ObjectsCompat
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.profileinstaller.ProfileInstallReceiver
import arch.ValueFunction
import calendar.DateValue
import constraints.SimpleNameMapper
import constraints.TAG
import controllers.NetworkStateConstraint
import controllers.NetworkTypeConstraint
import controllers.TrackerConstraint
import controllers.WorkConstraint
import coordinator.ChildLayoutParams
import app.datastore.flow.DataResult
import app.datastore.flow.ReadFailure
import app.datastore.flow.ReadInitial
import app.datastore.flow.ReadLoading
import app.datastore.flow.ReadResult
import app.datastore.flow.ReadSuccess
import edittext.EditTextHelper
import emoji.BackgroundThreadFactory
import emoji.CustomerFormLabels
import emoji.EmployeeSheetContent
import flow.CounterState
import flow.CoroutineRunner
import flow.DataSnapshot
import flowinternal.NullSurrogate
import fragment.ScreenFragment
import handlers.MainThreadCallback
import menu.BasePresenter
import menu.ButtonSpec
import menu.DeleteActionContent
import menu.DrawContentLambda
import menu.HomeSectionsKt
import menu.HoverShowTask
import menu.MenuEntry
import menu.MenuModel
import menu.OpenMenuInfo
import model.SourceModel
import position.ContainerPositionCallback
import support.StatusListener
import textview.TextViewHelper
import timing.TimeSpan
import tracking.EmployeeEffectHandler
import app.utils.AppUtils
import widget.ActionPresenter
import widget.AppDatabase2
import widget.IntroContentFactory
import widget.ProductOrderCollector
import work.WorkLogger
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Each constructor sets a numeric kind and stores one object in value; every method casts value to
 * the type it expects, so calling a method on an instance built with a different kind throws
 * ClassCastException.
 */
open class DispatchHolder9 :
    DispatchTarget,
    OnApplyWindowInsetsListener,
    DataResult,
    CustomerFormLabels,
    ValueFunction,
    StatusListener,
    AppDatabase2,
    DeleteActionContent,
    DrawContentLambda,
    IntroContentFactory {

    @JvmField val kind: Int

    @JvmField val value: Any?

    constructor(
        fragment: ScreenFragment,
        registryProvider: ValueFunction,
        reference: AtomicReference<*>,
        contract: ActivityResultContract<*, *>,
        callback: ActivityResultCallback<*>,
    ) {
        kind = 14
        value = callback
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            4 -> CoroutineRunner.stateOf(ReadInitial)
            6 -> {
                val lock = Any()
                // the handler is created but not kept
                Handler(Looper.getMainLooper(), MainThreadCallback(this))
                lock
            }
            16 -> {
                val ids = SparseIntArray()
                // the second array is created but not kept
                SparseIntArray()
                ids
            }
            17 -> HashMap<Any?, Any?>()
            18 -> HandlerCompat.createAsync(Looper.getMainLooper())
            // The true flag gives access order, so iteration starts from the least recently
            // accessed entry.
            24 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            25 -> {
                val unit = TimeUnit.MINUTES
                TimeSpan(unit)
            }
            26 -> LinkedHashSet<Any?>()
            // Format tokens, matched by position with the values built in formatPersianDate; both
            // arrays must keep the same length and order.
            27 -> arrayOf("a","l","j","F","Y","H","i","s","d","g","n","m","t","w","y","z","A","L","X","C","E","P","Q","R")
            else -> AtomicInteger(0)
        }
    }

    constructor(trackers: EmployeeEffectHandler) {
        kind = 23
        val networkTracker = trackers.networkTracker
        // meetsConstraints checks every entry, so this order only affects the order of names in
        // its log line.
        value = listOf<WorkConstraint>(
            TrackerConstraint(trackers.chargingTracker, 0),
            TrackerConstraint(trackers.batteryTracker),
            TrackerConstraint(trackers.storageTracker, 4),
            TrackerConstraint(networkTracker, 2),
            TrackerConstraint(networkTracker, 3),
            NetworkStateConstraint(networkTracker),
            NetworkTypeConstraint(networkTracker),
        )
    }

    constructor(context: Context, uri: Uri?) {
        kind = 8
        value = uri
    }

    constructor(view: TextView) {
        kind = 11
        // Throws NullPointerException with this message before the helper is built.
        Preconditions.checkNotNull(view, "textView cannot be null")
        value = TextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 10
        Preconditions.checkNotNull(text, "editText cannot be null")
        value = EditTextHelper(text, 3)
    }

    constructor(context: Context) {
        kind = 9
        // Keeps the application context rather than the one passed in, so this object does not
        // hold the shorter-lived context.
        value = context.applicationContext
    }

    /**
     * The whole menu tree is closed before the callback, if any, is told of the change.
     */
    override fun onMenuChanged(menu: MenuModel?, closeAll: Boolean) {
        if (menu is HomeSectionsKt) {
            menu.parent.rootMenu().close(false)
        }
        val menuPresenter = (value as ActionPresenter).callback
        if (menuPresenter != null) {
            menuPresenter.onMenuChanged(menu, closeAll)
        }
    }

    /**
     * Kind 12 always throws; every other kind returns value as the registry.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            12 -> {
                val fragment = value as ScreenFragment
                throw IllegalStateException("Fragment $fragment not attached to an activity.")
            }
            else -> return value as ActivityResultRegistry
        }
    }

    /**
     * Codes 6, 7 and 8 are logged as errors, with extra cast to Throwable, so a non-Throwable
     * extra throws ClassCastException. Code 9 and unknown codes log an empty message. The code is
     * always forwarded to the receiver.
     */
    override fun onInstallResult(resultCode: Int, extra: Serializable?) {
        val sb = StringBuilder()
        sb.append(
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            },
        )
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", sb.toString(), extra as Throwable?)
        } else {
            Log.d("ProfileInstaller", sb.toString())
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onResultCode(code: Int) {
        // no-op
    }

    override fun initializeAsync(app: AppUtils) {
        val threadFactory = BackgroundThreadFactory("EmojiCompatInitializer")
        // Zero core threads and a maximum of one, so tasks from the unbounded queue run one at a
        // time on a single worker that exits after 15 seconds idle.
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            threadFactory,
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(EmployeeSheetContent(this, app, threadPoolExecutor, 0))
    }

    override suspend fun collectFlow(block: suspend (Any?) -> Any?): Any? =
        (value as DataResult).collectFlow { block(it) }

    override fun dismissMenu(menu: MenuModel?) {
        val presenter = (value as ActionMenuView).mMenuBuilderCallback
        if (presenter != null) {
            presenter.dismissMenu(menu)
        }
    }

    /**
     * Returns false for the presenter's own menu. Any other menu must be a HomeSectionsKt or the
     * cast throws. Returns false when no callback is set.
     */
    override fun onSubMenuSelected(menu: MenuModel?): Boolean {
        val presenter: BasePresenter = value as ActionPresenter
        val presenterMenu = presenter.menu
        return if (menu === presenterMenu) {
            false
        } else {
            (menu as HomeSectionsKt).item
            val menuPresenter = presenter.callback
            menuPresenter?.onSubMenuSelected(menu) ?: false
        }
    }

    override fun getData(): DataSnapshot = (value as DataResult).getData()

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Clears every pending callback on the handler before scheduling, not just those for this
     * menu. A menu that is not open schedules nothing.
     */
    override fun scheduleMenuShow(menu: MenuModel?, item: MenuEntry?) {
        val popup = value as ButtonSpec
        popup.handler.removeCallbacksAndMessages(null)
        var index = -1
        val openMenus: List<OpenMenuInfo> = popup.openMenus
        val size = openMenus.size
        var position = 0
        while (true) {
            if (position >= size) break
            if (menu === openMenus[position].menu) { index = position; break }
            position++
        }
        if (index == -1) return
        val nextIndex = index + 1
        // The menu after the hovered one, or null when the hovered menu is the last one open.
        val next: OpenMenuInfo? = if (nextIndex < popup.openMenus.size) popup.openMenus[nextIndex] else null
        val runnable = HoverShowTask(this, next, item, menu)
        // Runs 200 ms later on the uptime clock. The menu is the token, so cancelMenuShow for that
        // menu removes it.
        val showAt = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(runnable, menu, showAt)
    }

    override fun cancelMenuShow(menu: MenuModel?, item: MenuEntry?) {
        (value as ButtonSpec).handler.removeCallbacksAndMessages(menu)
    }

    override fun onIdle(code: Int) {
        // no-op
    }

    /**
     * Returns true only when no controller both applies to the work and reports its tracker state
     * as constraining. An empty list returns true. Blocking controllers are logged by name.
     */
    fun meetsConstraints(workSpec: SourceModel): Boolean {
        val arrayList = ArrayList<WorkConstraint>()
        val list = value as List<WorkConstraint>
        for (controller in list) {
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.currentState())) {
                arrayList.add(controller)
            }
        }
        if (!arrayList.isEmpty()) {
            WorkLogger.get().debug(
                TAG,
                "Work " + workSpec.id +
                    " constrained by " + arrayList.joinToString(transform = SimpleNameMapper.INSTANCE),
            )
        }
        return arrayList.isEmpty()
    }

    /**
     * Synchronized on this instance, so removals do not overlap with other synchronized methods on
     * the same object.
     */
    @Synchronized
    fun removeListener(listener: ContainerPositionCallback?) {
        (value as LinkedHashSet<ContainerPositionCallback?>).remove(listener)
    }

    /**
     * Only works on an instance built with kind 27, whose value holds the token array.
     */
    fun formatPersianDate(date: DateValue): String {
        val yearFull = "" + date.year
        // Two-digit year: a 2-digit year is kept whole, a 3-digit year keeps only its third digit,
        // otherwise digits 3 and 4 are used (1403 gives "03"). A one-digit year throws
        // StringIndexOutOfBoundsException.
        val stringYear = when (yearFull.length) {
            2 -> "" + date.year
            3 -> ("" + date.year).substring(2, 3)
            else -> ("" + date.year).substring(2, 4)
        }

        val hodVal = if (date.hour < 12) "\u0642.\u0638" else "\u0628.\u0638"
        val mName = date.dayNames[DateValue.dayOfWeek(date)]
        val dayOfMonthStr = "" + date.day
        val weekDayName = date.monthName()
        val yearStr = "" + date.year
        val hourStr = padTwo("" + date.hour)
        val minuteStr = padTwo("" + date.minute)
        val secondStr = padTwo("" + date.second)
        val dayDdPadded = padTwo("" + date.day)
        val quarterNumStr = "" + date.hour12()
        val mmPlain = "" + date.month
        val mmPadded = padTwo("" + date.month)
        val year = date.year
        val ddNo = date.month
        // Month 12 has 29 days in a common year and 30 in a leap year; months 1 to 6 have 31 and
        // months 7 to 11 have 30.
        val ddInMonth = "" + (if (ddNo == 12 && !DateValue.isLeapYear(year)) 29 else if (ddNo <= 6) 31 else 30)
        val weekDayNum = "" + DateValue.dayOfWeek(date)
        // day of the year: the first six months have 31 days, the rest 30
        var dayOfYear = date.day
        // For example, month 8, day 5 gives 6 × 31 + 30 + 5 = 221.
        for (monthIndex in 1 until date.month) {
            dayOfYear += if (monthIndex <= 6) 31 else 30
        }
        val ddInYear = "" + dayOfYear
        val quarterName = if (date.hour < 12) "\u0642\u0628\u0644 \u0627\u0632 \u0638\u0647\u0631" else "\u0628\u0639\u062f \u0627\u0632 \u0638\u0647\u0631"
        val kabis = if (DateValue.isLeapYear(date.year)) "1" else "0"

        val dToEn = date.dayToEnglish()
        val mToEn = date.monthToEnglish()
        val monthToNo = date.monthToNumber()
        val dayToNo = date.dayToNumber()
        val patternForCurrentMonth = date.dayLabels[DateValue.dayOfWeek(date)]
        val monthPatterns = date.daySymbols[DateValue.dayOfWeek(date)]

        // same order as the format tokens held in value
        val strs = arrayOf(
            hodVal, mName, dayOfMonthStr, weekDayName, yearStr, hourStr, minuteStr, secondStr,
            dayDdPadded, quarterNumStr, mmPlain, mmPadded, ddInMonth, weekDayNum, stringYear, ddInYear,
            quarterName, kabis, dToEn, mToEn, monthToNo, dayToNo, patternForCurrentMonth, monthPatterns,
        )

        val strArr = value as Array<String>
        // Each replacement runs on the result of the previous one, in array order, so reordering
        // the tokens changes the output.
        var out = "Y/m/d"
        for (index in strArr.indices) {
            out = out.replace(strArr[index], strs[index])
        }
        return out
    }

    fun getState(): ReadResult? = (value as CounterState).value as ReadResult?

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = value as CoordinatorLayout
        // Work is done and a layout requested only when the insets differ from the last ones seen;
        // the insets are returned unchanged either way.
        if (!ObjectsCompat.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets
            val hasTopInset = insets != null && insets.getSystemWindowInsetTop() > 0
            // The status bar background is drawn only when there is a top inset. The view skips
            // drawing only when it has neither that nor a background.
            layout.mDrawStatusBarBackground = hasTopInset
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null)
            if (!insets.isConsumed) {
                val childCount = layout.getChildCount()
                var i = 0
                // walks the children until the insets are consumed
                while (true) {
                    if (i >= childCount) break
                    val child = layout.getChildAt(i)
                    if (ViewCompat.getFitsSystemWindows(child) && (child.getLayoutParams() as ChildLayoutParams).behavior != null && insets.isConsumed) break
                    i++
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    /**
     * Returns false when no click listener is set.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val menu = (value as ActionMenuView).mOnMenuItemClickListener
        return menu != null && (menu as ProductOrderCollector).host.menuHostHelper.onMenuItemSelected(menuItem)
    }

    fun clearCache() {
        (value as SparseIntArray).clear()
    }

    /**
     * Values are matched by exact class. Primitive arrays are copied into boxed arrays, so the
     * target only ever holds the boxed array types. Null values are stored as null. A non-String
     * key throws ClassCastException.
     */
    fun putAllConverted(map: HashMap<*, *>) {
        for (entry in map.entries) {
            val key = entry.key as String?
            val value = entry.value
            val target = this.value as HashMap<String?, Any?>
            when {
                value == null -> target[key] = null
                value::class.java == Boolean::class.javaObjectType -> target[key] = value
                value::class.java == Byte::class.javaObjectType -> target[key] = value
                value::class.java == Int::class.javaObjectType -> target[key] = value
                value::class.java == Long::class.javaObjectType -> target[key] = value
                value::class.java == Float::class.javaObjectType -> target[key] = value
                value::class.java == Double::class.javaObjectType -> target[key] = value
                value::class.java == String::class.java -> target[key] = value
                value::class.java == Array<Boolean>::class.java -> target[key] = value
                value::class.java == Array<Byte>::class.java -> target[key] = value
                value::class.java == Array<Int>::class.java -> target[key] = value
                value::class.java == Array<Long>::class.java -> target[key] = value
                value::class.java == Array<Float>::class.java -> target[key] = value
                value::class.java == Array<Double>::class.java -> target[key] = value
                value::class.java == Array<String>::class.java -> target[key] = value
                value::class.java == BooleanArray::class.java -> {
                    val flags = value as BooleanArray
                    target[key] = Array(flags.size) { flags[it] }
                }
                value::class.java == ByteArray::class.java -> {
                    val bytes = value as ByteArray
                    target[key] = Array(bytes.size) { bytes[it] }
                }
                value::class.java == IntArray::class.java -> {
                    val ints = value as IntArray
                    target[key] = Array(ints.size) { ints[it] }
                }
                value::class.java == LongArray::class.java -> {
                    val longs = value as LongArray
                    target[key] = Array(longs.size) { longs[it] }
                }
                value::class.java == FloatArray::class.java -> {
                    val floats = value as FloatArray
                    target[key] = Array(floats.size) { floats[it] }
                }
                value::class.java == DoubleArray::class.java -> {
                    val doubles = value as DoubleArray
                    target[key] = Array(doubles.size) { doubles[it] }
                }
                else -> throw IllegalArgumentException("Key $key has invalid type ${value::class.java}")
            }
        }
    }

    /**
     * Compare-and-set loop that retries until updateState succeeds against the state it read. From
     * ReadFailure or ReadInitial the new state always wins; from ReadSuccess it wins only with a
     * strictly greater version (old 3, new 3 keeps old); ReadLoading is never replaced here.
     */
    fun setState(newState: ReadResult) {
        while (true) {
            val counterState = value as CounterState
            var mutableValue = counterState.value
            val oldObj = mutableValue as ReadResult?
            var newObj2: Any? = when {
                oldObj is ReadFailure || oldObj == ReadInitial -> newState
                oldObj is ReadSuccess -> if (newState.version > oldObj.version) newState else oldObj
                oldObj is ReadLoading -> oldObj
                else -> throw NoWhenBranchMatchedException()
            }
            // nulls are stored as a placeholder value
            val nullValue = NullSurrogate.NULL
            // A null read or computed value is swapped for NullSurrogate.NULL before the
            // compare-and-set.
            if (mutableValue == null) mutableValue = nullValue
            if (newObj2 == null) newObj2 = nullValue
            if (counterState.updateState(mutableValue, newObj2)) return
        }
    }

    companion object {
        @JvmField var instance: DispatchHolder9? = null

        /**
         * For blockSize of 1 or more this returns only whole blocks, the same as total /
         * blockSize: (7, 3) gives 2, (9, 3) gives 3, and a total of 0 or less gives 0. A blockSize
         * of 0 gives total + 1.
         */
        @JvmStatic
        fun countBlocks(total: Int, blockSize: Int): Int {
            var blocks = 0
            var cnt = 0
            for (step in 0 until total) {
                cnt++
                if (cnt == blockSize) { blocks++; cnt = 0 } else if (cnt > blockSize) { blocks++; cnt = 1 }
            }
            return if ((cnt + 1) > blockSize) blocks + 1 else blocks
        }

        @JvmStatic
        fun padTwo(input: String): String = if (input.length < 2) "0$input" else input

        @JvmStatic
        fun padTwoDigit(input: String): String = if (input.length < 2) "0$input" else input
    }
}
