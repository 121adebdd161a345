/*
 * Bundles many unrelated callback and helper roles into one class: each instance stores an integer
 * kind and a single value, and the constructor used decides what that value is. Each interface
 * method or helper casts value back to the type it needs. An instance therefore serves only the
 * methods that match what it was built with, and a mismatched call fails on the cast, except where
 * a safe cast is used. The roles include forwarding AppCompat menu events, passing window insets
 * to CoordinatorLayout behaviors, delegating to a DataStore, logging profile installer results,
 * checking WorkManager constraints, formatting a date by token replacement, and moving a
 * read-state flow forward with compare-and-set.
 */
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
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.arch.core.util.Function
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.HandlerCompat
import androidx.core.util.ObjectsCompat
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.DataStore
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.Fragment
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import androidx.work.Logger
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import calendar.DateValue
import app.datastore.flow.ReadFailure
import app.datastore.flow.ReadInitial
import app.datastore.flow.ReadLoading
import app.datastore.flow.ReadResult
import app.datastore.flow.ReadSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.ConnectionPool
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Every interface method works from the same kind and value pair, so one instance can serve as
 * several of these listeners only when they all expect the same stored type.
 */
open class DispatchHolder9 :
    OnApplyWindowInsetsListener,
    DataStore<Any?>,
    EmojiCompat.MetadataRepoLoader,
    Function<Any?, Any?>,
    ProfileInstaller.DiagnosticsCallback,
    MenuPresenter.Callback,
    MenuBuilder.Callback,
    MenuItemHoverListener {

    /**
     * Set once by a constructor; apply is the only method that branches on it, throwing for 12.
     */
    @JvmField val kind: Int

    /**
     * The single stored object, whose type depends on the constructor; for example, kind 4 gives a
     * MutableStateFlow read by getState and setState, and the Trackers constructor gives the
     * controller list read by meetsConstraints.
     */
    @JvmField val value: Any?

    constructor(
        fragment: Fragment,
        registryProvider: Function<*, *>,
        reference: AtomicReference<*>,
        contract: ActivityResultContract<*, *>,
        callback: ActivityResultCallback<*>,
    ) {
        // Only the callback is stored as value.
        kind = 14
        value = callback
    }

    /**
     * Keeps the value exactly as given; the methods that cast value to a DataStore,
     * BaseMenuPresenter, Pair, CoordinatorLayout, ProfileInstallReceiver, Fragment or
     * ActivityResultRegistry can get such a value from no other constructor here.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        value = when (kind) {
            // Starts at ReadInitial, which setState always replaces, so the first successful
            // setState stores its new state as given.
            4 -> MutableStateFlow<ReadResult<*>?>(ReadInitial)
            6 -> {
                val lock = Any()
                // the handler is created but not kept
                Handler(Looper.getMainLooper())
                lock
            }
            16 -> {
                val ids = SparseIntArray()
                // the second array is created but not kept
                SparseIntArray()
                ids
            }
            // The map that putAllConverted fills.
            17 -> HashMap<Any?, Any?>()
            // The main-thread handler is built with HandlerCompat.createAsync, so its messages are
            // asynchronous and are not held back by synchronization barriers.
            18 -> HandlerCompat.createAsync(Looper.getMainLooper())
            // Access-ordered: reading or writing an entry moves it to the end of the iteration
            // order, so iteration runs from least to most recently used.
            24 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            25 -> {
                val unit = TimeUnit.MINUTES
                // OkHttp's default pool: 5 idle connections, each kept alive 5 minutes.
                ConnectionPool(5, 5, unit)
            }
            // The set that removeListener removes from.
            26 -> LinkedHashSet<Any?>()
            // Format tokens for formatPersianDate: token i is replaced by entry i of that method's
            // strs array, so both arrays must keep the same length and order.
            27 -> arrayOf("a","l","j","F","Y","H","i","s","d","g","n","m","t","w","y","z","A","L","X","C","E","P","Q","R")
            else -> AtomicInteger(0)
        }
    }

    /**
     * Builds seven constraint controllers for meetsConstraints; the four network controllers share
     * one network-state tracker.
     */
    constructor(trackers: Trackers) {
        kind = 23
        val networkTracker = trackers.networkStateTracker
        value = listOf<ConstraintController<*>>(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(networkTracker),
            NetworkUnmeteredController(networkTracker),
            NetworkNotRoamingController(networkTracker),
            NetworkMeteredController(networkTracker),
        )
    }

    /**
     * Only the uri is kept; the context is not stored.
     */
    constructor(context: Context, uri: Uri?) {
        kind = 8
        value = uri
    }

    constructor(view: TextView) {
        kind = 11
        // Throws a NullPointerException with this message before the helper is built.
        Preconditions.checkNotNull(view, "textView cannot be null")
        value = EmojiTextViewHelper(view)
    }

    constructor(text: EditText) {
        kind = 10
        Preconditions.checkNotNull(text, "editText cannot be null")
        value = EmojiEditTextHelper(text)
    }

    constructor(context: Context) {
        kind = 9
        // Keeps the application context rather than the context passed in, so the holder does not
        // retain that caller's context.
        value = context.applicationContext
    }

    /**
     * Closing a submenu also closes its root menu with close(false). The event is then forwarded,
     * with the original menu and flag, to the presenter's own callback when one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, closeAll: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.rootMenu.close(false)
        }
        val menuPresenter = (value as BaseMenuPresenter).callback
        if (menuPresenter != null) {
            menuPresenter.onCloseMenu(menu, closeAll)
        }
    }

    /**
     * For kind 12 it always throws, naming the fragment. For every other kind it ignores the
     * argument and returns value cast to ActivityResultRegistry.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            12 -> {
                val fragment = value as Fragment
                throw IllegalStateException("Fragment $fragment not attached to an activity.")
            }
            else -> return value as ActivityResultRegistry
        }
    }

    /**
     * Builds the message from the result code's name; code 9 and any unlisted code give an empty
     * message. After logging, the code is passed to the ProfileInstallReceiver held in value.
     */
    override fun onResultReceived(resultCode: Int, extra: Any?) {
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
        // Codes 6, 7 and 8 are logged as errors with extra as the throwable, so extra must be a
        // Throwable or null for them; every other code goes to the debug log.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", sb.toString(), extra as Throwable?)
        } else {
            Log.d("ProfileInstaller", sb.toString())
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    fun onResultCode(code: Int) {
        // no-op
    }

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val threadFactory = ThreadFactory { Thread(it, "EmojiCompatInitializer") }
        // The pool has at most one thread, a core size of zero and an unbounded queue. It still
        // starts a worker when none is running, so the task runs on that single thread.
        val threadPoolExecutor = ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            threadFactory,
        )
        // Applies the 15-second keep-alive to core threads as well, so an idle pool keeps no
        // thread.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // emoji2 keeps its loading task (BackgroundDefaultLoader.doLoad) and the config's loader
        // package-private, so this copy takes doLoad's failure path: report, then shut down.
        threadPoolExecutor.execute {
            loaderCallback.onFailed(IllegalStateException("EmojiCompat metadata loader is not accessible"))
            threadPoolExecutor.shutdown()
        }
    }

    /**
     * Passes transform through to the DataStore held in value, which applies it to the current
     * data and returns the stored result.
     */
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        (value as DataStore<Any?>).updateData { transform(it) }

    /**
     * Forwards only when value implements MenuBuilder.Callback; otherwise the mode change is
     * dropped.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        // ActionMenuView keeps its MenuBuilder.Callback package-private, so value holds that
        // callback itself.
        val presenter = value as? MenuBuilder.Callback
        if (presenter != null) {
            presenter.onMenuModeChange(menu)
        }
    }

    /**
     * Returns false for the presenter's own menu. Any other menu must be a SubMenuBuilder or the
     * cast throws. Returns false when no callback is set.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter: BaseMenuPresenter = value as BaseMenuPresenter
        // The presenter's menu (mMenu) is protected; it is the root of every menu it opens, and
        // the root menu is its own root.
        val presenterMenu = menu.rootMenu
        // Example: for a root menu, rootMenu is the menu itself, so this check is true and false
        // is returned without calling any callback.
        return if (menu === presenterMenu) {
            false
        } else {
            (menu as SubMenuBuilder).item
            val menuPresenter = presenter.callback
            menuPresenter?.onOpenSubMenu(menu) ?: false
        }
    }

    /**
     * Exposes the wrapped DataStore's flow unchanged.
     */
    override val data: Flow<Any?> get() = (value as DataStore<Any?>).data

    /**
     * Logs the diagnostic's constant name at debug level; extra is ignored, and an unknown code
     * logs an empty message.
     */
    override fun onDiagnosticReceived(code: Int, extra: Any?) {
        Log.d(
            "ProfileInstaller",
            when (code) {
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS -> "DIAGNOSTIC_CURRENT_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS -> "DIAGNOSTIC_REF_PROFILE_EXISTS"
                ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST -> "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST"
                ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED -> "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
                else -> ""
            },
        )
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        // CascadingMenuPopup, its hover handler and its list of showing menus are package-private
        // in appcompat, so value holds that handler and the showing menus, in that order.
        val popup = value as Pair<Handler, List<MenuBuilder>>
        // Cancels every pending runnable from earlier hovers, so only the latest hover can open or
        // close a menu.
        popup.first.removeCallbacksAndMessages(null)
        var index = -1
        val openMenus: List<MenuBuilder> = popup.second
        val size = openMenus.size
        var position = 0
        // Finds the hovered menu by identity; if it is not among the showing menus, nothing new is
        // scheduled.
        while (true) {
            if (position >= size) break
            if (menu === openMenus[position]) { index = position; break }
            position++
        }
        if (index == -1) return
        val nextIndex = index + 1
        // Example: with menus [A, B, C] showing and the pointer on an item of B, index is 1 and
        // next is C; on an item of C, next is null and only the submenu step runs.
        val next: MenuBuilder? = if (nextIndex < popup.second.size) popup.second[nextIndex] else null
        // Closes the next menu, then opens the hovered item's submenu (flag 4 keeps the menu open
        // when a submenu opens).
        val runnable = Runnable {
            next?.close(false)
            if (item.isEnabled && item.hasSubMenu()) menu.performItemAction(item, 4)
        }
        // Runs 200 ms later on the uptime clock. The menu is the token, so onItemHoverExit for that
        // menu removes it.
        val showAt = SystemClock.uptimeMillis() + 200L
        popup.first.postAtTime(runnable, menu, showAt)
    }

    /**
     * Removes only the runnable posted with this menu as its token; runnables posted for other
     * menus stay queued.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (value as Pair<Handler, List<MenuBuilder>>).first.removeCallbacksAndMessages(menu)
    }

    fun onIdle(code: Int) {
        // no-op
    }

    /**
     * Returns true only when no controller reports the work as constrained; an empty controller
     * list also gives true.
     */
    fun meetsConstraints(workSpec: WorkSpec): Boolean {
        val arrayList = ArrayList<ConstraintController<*>>()
        val list = value as List<ConstraintController<*>>
        for (controller in list) {
            // hasConstraint(workSpec) and the tracker's current state reporting a constraint
            if (controller.isConstrained(workSpec)) {
                arrayList.add(controller)
            }
        }
        if (!arrayList.isEmpty()) {
            // Logs once per call, naming the blocking controllers' simple class names joined by ",
            // ", for example "constrained by BatteryChargingController,
            // NetworkConnectedController".
            Logger.get().debug(
                Logger.tagWithPrefix("WorkConstraintsTracker"),
                "Work " + workSpec.id +
                    " constrained by " + arrayList.joinToString { it.javaClass.simpleName },
            )
        }
        return arrayList.isEmpty()
    }

    /**
     * Synchronized on this holder, so this removal cannot interleave with other synchronized calls
     * on the same instance.
     */
    @Synchronized
    fun removeListener(listener: Any?) {
        (value as LinkedHashSet<Any?>).remove(listener)
    }

    /**
     * Starts from the fixed pattern Y/m/d and replaces the tokens held in value, one by one, with
     * strings computed from the DateValue fields and helpers.
     */
    fun formatPersianDate(date: DateValue): String {
        val yearFull = "" + date.year
        // Short year: a four-digit year such as 1402 gives "02", a two-digit year is kept whole,
        // and a three-digit year keeps only its third digit.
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
        // Days in the month: months 1 to 6 give 31, months 7 to 11 give 30, and month 12 gives 29,
        // or 30 in a leap year.
        val ddInMonth = "" + (if (ddNo == 12 && !DateValue.isLeapYear(year)) 29 else if (ddNo <= 6) 31 else 30)
        val weekDayNum = "" + DateValue.dayOfWeek(date)
        // day of the year: the first six months have 31 days, the rest 30
        var dayOfYear = date.day
        // Example: month 8, day 5 adds six months of 31 days and one of 30, so 186 + 30 + 5 = 221.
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
        // Each replace works on the whole running string, one token after another in array order.
        var out = "Y/m/d"
        for (index in strArr.indices) {
            out = out.replace(strArr[index], strs[index])
        }
        return out
    }

    /**
     * Reads the current value of the kind 4 flow without suspending.
     */
    fun getState(): ReadResult<*>? = (value as MutableStateFlow<*>).value as ReadResult<*>?

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = value as CoordinatorLayout
        // Work is done and a layout requested only when the insets differ from the last ones seen;
        // the insets are returned unchanged either way.
        // CoordinatorLayout keeps mLastInsets and mDrawStatusBarBackground private: this copy reads
        // the last insets through getLastWindowInsets and cannot store either.
        if (!ObjectsCompat.equals(layout.lastWindowInsets, insets)) {
            val hasTopInset = insets != null && insets.getSystemWindowInsetTop() > 0
            // The view skips drawing only when it has neither a top inset nor a background.
            layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null)
            if (!insets.isConsumed) {
                val childCount = layout.getChildCount()
                var i = 0
                var dispatched = insets
                // walks the children until the insets are consumed
                while (true) {
                    if (i >= childCount) break
                    val child = layout.getChildAt(i)
                    // The behavior comes from the child's CoordinatorLayout.LayoutParams, so every
                    // child must carry those params or this cast fails.
                    val behavior = (child.getLayoutParams() as CoordinatorLayout.LayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                    if (ViewCompat.getFitsSystemWindows(child) && behavior != null) {
                        // Each behavior receives the insets returned by the previous one, so an
                        // earlier child can consume part of them before a later child sees them.
                        dispatched = behavior.onApplyWindowInsets(layout, child, dispatched)
                        if (dispatched.isConsumed) break
                    }
                    i++
                }
            }
            // Runs whenever the insets changed, whether or not any child behavior used them.
            layout.requestLayout()
        }
        return insets
    }

    override fun onMenuItemSelected(menuBuilder: MenuBuilder, menuItem: MenuItem): Boolean {
        // ActionMenuView keeps its click listener package-private, so value holds that listener.
        val menu = value as? ActionMenuView.OnMenuItemClickListener
        // Returns false when no listener is held; otherwise returns the listener's own answer.
        return menu != null && menu.onMenuItemClick(menuItem)
    }

    /**
     * Empties the SparseIntArray built for kind 16.
     */
    fun clearCache() {
        (value as SparseIntArray).clear()
    }

    /**
     * Copies each entry into the HashMap held in value; keys must be strings or null. The first
     * value of an unlisted type throws IllegalArgumentException naming its key and class, and
     * entries copied before it stay in the map.
     */
    fun putAllConverted(map: HashMap<*, *>) {
        for (entry in map.entries) {
            val key = entry.key as String?
            val value = entry.value
            val target = this.value as HashMap<String?, Any?>
            when {
                value == null -> target[key] = null
                // These checks compare runtime classes exactly, so a value is accepted only when
                // its class is one of those listed here.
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
                    // Primitive arrays become boxed arrays; for example, booleanArrayOf(true,
                    // false) is stored as an Array<Boolean> holding true and false.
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
     * Loops until compareAndSet succeeds, recomputing from the latest value each time, so
     * concurrent callers do not overwrite each other's result.
     */
    fun setState(newState: ReadResult<*>) {
        while (true) {
            val counterState = value as MutableStateFlow<Any?>
            var mutableValue = counterState.value
            val oldObj = mutableValue as ReadResult<*>?
            var newObj2: Any? = when {
                // ReadFailure and ReadInitial are always replaced. A ReadSuccess at version 3
                // stays when version 2 or 3 arrives but gives way to version 4. ReadLoading is
                // never replaced here, and any other value, including null, throws.
                oldObj is ReadFailure || oldObj == ReadInitial -> newState
                oldObj is ReadSuccess<*> -> if (newState.version > oldObj.version) newState else oldObj
                oldObj is ReadLoading -> oldObj
                else -> throw NoWhenBranchMatchedException()
            }
            // compareAndSet itself swaps a null for the flow's own placeholder value.
            if (counterState.compareAndSet(mutableValue, newObj2)) return
        }
    }

    companion object {
        @JvmField var instance: DispatchHolder9? = null

        @JvmStatic
        fun countBlocks(total: Int, blockSize: Int): Int {
            var blocks = 0
            var cnt = 0
            for (step in 0 until total) {
                cnt++
                if (cnt == blockSize) { blocks++; cnt = 0 } else if (cnt > blockSize) { blocks++; cnt = 1 }
            }
            // Adds one more block only when the leftover count plus one exceeds blockSize.
            return if ((cnt + 1) > blockSize) blocks + 1 else blocks
        }

        /**
         * Pads a one-character string with a leading zero: "7" becomes "07", "12" and longer
         * strings stay as they are, and an empty string becomes "0".
         */
        @JvmStatic
        fun padTwo(input: String): String = if (input.length < 2) "0$input" else input

        /**
         * Gives the same result as padTwo for every input.
         */
        @JvmStatic
        fun padTwoDigit(input: String): String = if (input.length < 2) "0$input" else input
    }
}
