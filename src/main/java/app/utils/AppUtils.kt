/*
 * Collects static helpers used across the app: Room DAO writes wrapped in blocking transactions,
 * amount formatting, directional focus geometry on Rects, WorkManager construction and work-spec
 * updates, coroutine and SQLite plumbing, and Compose app bars, dialogs and a ring color picker.
 * Most members keep no state; the one shared value is suppressLayoutAvailable, which
 * setLayoutSuppressed can switch off for the rest of the process. Some helpers build on others:
 * isBestCandidateInDirection uses overlapsInDirection and getGapInDirection, colorToHex uses
 * toTwoDigitHex, and refreshStoreIfEmpty uses insertStoreAndSteps. The store helpers cast to
 * StoreDaoImpl and drive its adapters and callables directly, while the composables keep their UI
 * state in remembered MutableState objects that they share between child lambdas.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.view.ViewGroup
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.customer.InsertUpdateTask
import app.customerdetails.ui.CustomerDetailsActions
import app.customerdetails.ui.CustomerFormActions
import app.customerdetails.ui.CustomerFormState
import app.db.storedata.StepsDataForOrder
import app.message.step.AppBarActionContent
import app.model.settings.StoreQueryCallable2
import app.model.settings.StoreUpdateCallable
import app.preview.NavBackAction
import app.preview.PreviewActionHandler
import app.productdetails.ProductBottomSheet
import app.productdetails.ProductDetailsState
import app.productlist.ProductAppBarTitle
import app.screen.StateSetterLambda
import app.screens.common.BackNavigationIcon
import app.ui.screens.AppBarActionLambda
import app.screens.common.DialogDismissButton
import app.screens.details.DeleteConfirmButton
import app.screens.details.SaveConfirmButton
import app.steps.StepsData
import app.ui.color.ColorWheelMath
import app.ui.details.ColorWheelLambda
import app.ui.details.RingDrawLambda
import com.welralix.oms.R
import customer.ui.AppBarNavigationIcon
import customer.ui.AppBarTitleContent
import customer.ui.SheetActionLauncher
import java.lang.reflect.InvocationTargetException
import java.text.DecimalFormat
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.HttpUrl
import okhttp3.internal.Util
import app.order.OrderDao
import app.order.OrderData
import app.model.settings.StoreDao
import app.model.settings.StoreDaoImpl
import app.model.settings.StoreData
import app.viewmodel.MessageUpdateTask
import app.viewmodel.OrderViewModel

/**
 * Subclasses implement the abstract callbacks at the end; every other member lives in the
 * companion and needs no instance.
 */
abstract class AppUtils {

    companion object {
        @JvmField
        var suppressLayoutAvailable = true

        /**
         * Inserts the order and then its step rows through the DAO's insert adapters, each in its
         * own blocking transaction. The order transaction commits before the items transaction
         * begins, so an exception from the item insert leaves the order row stored. Room's
         * beginTransaction rejects the main thread unless main-thread queries are allowed.
         */
        @JvmStatic
        fun insertInTransaction(
            dao: OrderDao,
            order: OrderData,
            items: List<StepsDataForOrder>
        ) {
            val orderDao = dao
            val orderDatabase = orderDao.database
            // Room throws here if a suspending transaction is in progress on the caller's
            // coroutine context.
            orderDatabase.assertNotSuspendingTransaction()
            orderDatabase.beginTransaction()
            try {
                orderDao.__insertAdapterOfOrderData.insert(order)
                // Without this mark, the endTransaction in finally rolls the insert back, and that
                // is what happens when insert throws.
                orderDatabase.setTransactionSuccessful()
            } finally {
                orderDatabase.endTransaction()
            }
            // This is the same database object, read again only to open a second, separate
            // transaction for the step rows.
            val itemsDatabase = orderDao.database
            itemsDatabase.assertNotSuspendingTransaction()
            itemsDatabase.beginTransaction()
            try {
                // The whole list is inserted in one call inside one transaction, so either all
                // step rows commit or none do.
                orderDao.__insertAdapterOfStepsDataForOrder.insert(items)
                itemsDatabase.setTransactionSuccessful()
            } finally {
                itemsDatabase.endTransaction()
            }
        }

        /**
         * Seeds the store table with store and defaultItems only when no non-deleted store row
         * exists. The check reads a single snapshot: first() collects the initial query result of
         * the Room flow and then cancels the flow. The cast fails with ClassCastException for any
         * StoreDao that is not a StoreDaoImpl.
         */
        @JvmStatic
        suspend fun refreshStoreIfEmpty(
            dao: StoreDao,
            store: StoreData,
            defaultItems: List<StepsData>
        ) {
            val storeDao = dao as StoreDaoImpl
            // The query has no bind arguments, hence 0; StoreQueryCallable2 runs it against
            // storeDao.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM storedata WHERE deleted = 0", 0)
            val existing = CoroutinesRoom.createFlow(
                storeDao.database,
                false,
                arrayOf("storedata"),
                StoreQueryCallable2(storeDao, query, 1)
            ).first()
            // An empty list means the table has no rows or every row has deleted set.
            if ((existing as List<*>).isEmpty()) {
                val database = storeDao.database
                // This outer transaction wraps the two transactions opened inside
                // insertStoreAndSteps. SQLite nests them, so store and steps commit together only
                // when this one is marked successful, and an exception from either insert rolls
                // both back.
                database.beginTransaction()
                try {
                    insertStoreAndSteps(storeDao, store, defaultItems)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }

        /**
         * Writes one store row and then its step rows through the DAO's two insert adapters, in
         * two back-to-back transactions. Called alone, an exception from the step insert leaves
         * the store row committed. Under refreshStoreIfEmpty, both inserts join that caller's
         * outer transaction instead.
         */
        @JvmStatic
        fun insertStoreAndSteps(
            dao: StoreDao,
            store: StoreData,
            steps: List<StepsData>
        ) {
            val storeDao = dao as StoreDaoImpl
            val storeDatabase = storeDao.database
            storeDatabase.assertNotSuspendingTransaction()
            storeDatabase.beginTransaction()
            try {
                storeDao.storeAdapter.insert(store)
                storeDatabase.setTransactionSuccessful()
            } finally {
                storeDatabase.endTransaction()
            }
            val stepsDatabase = storeDao.database
            stepsDatabase.assertNotSuspendingTransaction()
            stepsDatabase.beginTransaction()
            try {
                storeDao.stepsAdapter.insert(steps)
                stepsDatabase.setTransactionSuccessful()
            } finally {
                stepsDatabase.endTransaction()
            }
        }

        /**
         * Runs two write callables, each through its own CoroutinesRoom.execute call with
         * inTransaction set to true. They therefore commit separately and in this order: first the
         * callable with argument 0, then the one carrying storeId. If the second one fails, the
         * first stays committed.
         */
        @JvmStatic
        suspend fun selectStore(dao: StoreDao, storeId: String) {
            val storeDao = dao as StoreDaoImpl
            CoroutinesRoom.execute(storeDao.database, true, StoreUpdateCallable(storeDao, 0))
            CoroutinesRoom.execute(storeDao.database, true, InsertUpdateTask(15, storeDao, storeId))
        }

        /**
         * Returns a new filtered bitmap whose longer side is 180 px. For 400x200 the ratio is 2,
         * giving 180x90; for 200x400 it is 0.5, giving 90x180. A square takes the else branch and
         * becomes 180x180, and bitmaps smaller than 180 px are scaled up as well.
         */
        @JvmStatic
        fun scaleBitmapTo180(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val ratio = width.toFloat() / height
            // The longer side becomes 180 px, the other keeps the aspect ratio
            var scaledWidth = 180
            val scaledHeight: Int
            if (width > height) {
                scaledHeight = Math.round(180 / ratio)
            } else {
                scaledWidth = Math.round(180 * ratio)
                scaledHeight = 180
            }
            return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
        }

        /**
         * Can truncate amount to whole thousands or millions, then formats it with the default
         * locale's grouping separators. floor rounds toward negative infinity, so with roundDigit
         * "3" the value 12345.6 becomes 12000 and -1500 becomes -2000. Any roundDigit other than
         * "3" or "6" leaves the value unchanged.
         */
        @JvmStatic
        fun formatAmount(
            amount: Double,
            roundDigit: String,
            showZeroDecimal: Boolean,
            isThai: Boolean
        ): String {
            val d = when (roundDigit) {
                "3" -> (amount / 1000.0).let { kotlin.math.floor(it) * 1000.0 }
                "6" -> (amount / 1000000.0).let { kotlin.math.floor(it) * 1000000.0 }
                else -> amount
            }
            // showZeroDecimal wins over isThai and drops all decimals; isThai shows at most one;
            // otherwise exactly two are shown. So 1234.5 prints as 1,234.50, or as 1,234.5 with
            // isThai. DecimalFormat rounds half-even by default, so 2.5 with "#,##0" prints 2.
            val pattern = when {
                showZeroDecimal -> "#,##0"
                isThai -> "#,##0.#"
                else -> "#,##0.00"
            }
            return DecimalFormat(pattern).apply { groupingSize = 3 }.format(d)
        }

        /**
         * For FOCUS_LEFT, the candidate's left edge must lie left of the source's left edge, and
         * its right edge must lie either left of the source's right edge or at or left of the
         * source's left edge. With source 100..200 and candidate 0..150, both 200 > 150 and 100 >
         * 0 hold, so the result is true; candidate 150..250 gives false. The other directions
         * mirror this on their own axis. Any value other than the four FOCUS_ constants throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun isCandidateStrictlyInDirection(
            direction: Int,
            sourceRect: Rect,
            candidate: Rect
        ): Boolean {
            return when (direction) {
                FOCUS_LEFT ->
                    (sourceRect.right > candidate.right || sourceRect.left >= candidate.right) &&
                            sourceRect.left > candidate.left

                FOCUS_UP ->
                    (sourceRect.bottom > candidate.bottom || sourceRect.top >= candidate.bottom) &&
                            sourceRect.top > candidate.top

                FOCUS_RIGHT ->
                    (sourceRect.left < candidate.left || sourceRect.right <= candidate.left) &&
                            sourceRect.right < candidate.right

                FOCUS_DOWN ->
                    (sourceRect.top < candidate.top || sourceRect.bottom <= candidate.top) &&
                            sourceRect.bottom < candidate.bottom

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun formatNumber(
            value: String,
            roundDigit: String,
            showZeroDecimal: Boolean,
            isThai: Boolean
        ): String {
            return try {
                var num = value.toDouble()
                if (roundDigit == "3") {
                    num = (kotlin.math.floor(num / 1000) * 1000)
                } else if (roundDigit == "6") {
                    num = (kotlin.math.floor(num / 1000000) * 1000000)
                }
                val pattern = when {
                    showZeroDecimal -> "#,##0"
                    isThai -> "#,##0.#"
                    else -> "#,##0.00"
                }
                DecimalFormat(pattern).apply { groupingSize = 3 }.format(num)
            } catch (e: NumberFormatException) {
                value
            }
        }

        /**
         * Measures the distance from the source's edge that faces direction to the candidate's
         * opposite edge, clamped to 0 when the rects touch or overlap. For FOCUS_UP with source
         * top 100 and candidate bottom 80 the gap is 20; with candidate bottom 120 it is 0.
         */
        @JvmStatic
        fun getGapInDirection(direction: Int, sourceRect: Rect, candidate: Rect): Int {
            return max(
                0, when (direction) {
                    FOCUS_UP -> sourceRect.top - candidate.bottom
                    FOCUS_DOWN -> candidate.top - sourceRect.bottom
                    FOCUS_LEFT -> sourceRect.left - candidate.right
                    FOCUS_RIGHT -> candidate.left - sourceRect.right
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            )
        }

        /**
         * Tests whether rect lies in the beam the source casts in direction. Horizontal moves
         * compare vertical spans and vertical moves compare horizontal spans. The comparisons are
         * inclusive, so for FOCUS_LEFT a source spanning 100..200 vertically and a rect spanning
         * 200..300 count as overlapping.
         */
        @JvmStatic
        fun overlapsInDirection(direction: Int, sourceRect: Rect, rect: Rect): Boolean {
            return when (direction) {
                FOCUS_LEFT,
                FOCUS_RIGHT -> rect.bottom >= sourceRect.top && rect.top <= sourceRect.bottom

                FOCUS_UP,
                FOCUS_DOWN -> rect.right >= sourceRect.left && rect.left <= sourceRect.right

                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Returns false unless edgeRect lies in the source's beam and candidate does not. Past
         * that check, a candidate that is not fully beyond the source returns true at once, and so
         * does any horizontal direction. Only FOCUS_UP and FOCUS_DOWN reach the distance test. An
         * unknown direction throws from the first overlapsInDirection call.
         */
        @JvmStatic
        fun isBestCandidateInDirection(
            direction: Int,
            sourceRect: Rect,
            edgeRect: Rect,
            candidate: Rect
        ): Boolean {
            val vSituation = overlapsInDirection(direction, sourceRect, edgeRect)
            val hCandidate = overlapsInDirection(direction, sourceRect, candidate)
            if (hCandidate || !vSituation) {
                return false
            }
            // A candidate that does not lie fully beyond the source loses at once
            val candidateNotBeyond = when (direction) {
                FOCUS_LEFT -> sourceRect.left < candidate.right
                FOCUS_UP -> sourceRect.top < candidate.bottom
                FOCUS_RIGHT -> sourceRect.right > candidate.left
                FOCUS_DOWN -> sourceRect.bottom > candidate.top
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            if (candidateNotBeyond) {
                return true
            }
            if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
                return true
            }
            // Example for FOCUS_DOWN: source bottom 100, edgeRect top 110 and candidate bottom 150
            // give 10 < 50, so the result is true. With edgeRect top 160, the gap of 60 is not
            // below 50, so the result is false.
            val distanceFromEdge = getGapInDirection(direction, sourceRect, edgeRect)
            val distanceToFarEdge = when (direction) {
                FOCUS_LEFT -> sourceRect.left - candidate.left
                FOCUS_UP -> sourceRect.top - candidate.top
                FOCUS_RIGHT -> candidate.right - sourceRect.right
                FOCUS_DOWN -> candidate.bottom - sourceRect.bottom
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            // When the far-edge distance is 0 or less, the bound becomes 1, so only an edgeRect at
            // gap 0 passes.
            return distanceFromEdge < max(
                1, distanceToFarEdge
            )
        }

        /**
         * Measures how far the candidate's center is off the axis of travel, as a non-negative
         * value. For left or right it compares vertical centers; for up or down it compares
         * horizontal centers. Halving uses integer division: source top 0 height 100 has center
         * 50, candidate top 30 height 41 has center 30 + 20 = 50, so the result is 0.
         */
        @JvmStatic
        fun getCenterDistanceInDirection(
            direction: Int,
            sourceRect: Rect,
            candidate: Rect,
        ): Int {
            return if (direction == FOCUS_LEFT || direction == FOCUS_UP || direction == FOCUS_RIGHT ||
                direction == FOCUS_DOWN
            ) {
                if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) abs((sourceRect.top + sourceRect.height() / 2) - (candidate.top + candidate.height() / 2))
                else abs((sourceRect.left + sourceRect.width() / 2) - (candidate.left + candidate.width() / 2))
            } else {
                throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        @JvmStatic
        fun requestPath(url: HttpUrl): String {
            // Skip "scheme://" and take the path up to the query or fragment
            val pathSearchStart = url.scheme().length + 3
            val urlString = url.toString()
            val pathStart = urlString.indexOf('/', pathSearchStart)
            val path = urlString.substring(pathStart, Util.delimiterOffset(urlString, pathStart, urlString.length, "?#"))
            // encodedQuery is null when the URL has no '?', but it is an empty string for a bare
            // '?', and then the result still ends in '?'.
            val query = url.encodedQuery()
            return if (query != null) "$path?$query" else path
        }

        /**
         * Moves channel toward 255 by the fraction alpha: 0 leaves it as it is and 1 gives 255.
         * Channel 100 at alpha 0.5 gives 155 * 0.5 + 100 = 177.5, which rounds to 178.
         */
        @JvmStatic
        fun blendAlpha(alpha: Float, channel: Int): Int = ((255 - channel) * alpha + channel).roundToInt()

        /**
         * Moves channel toward 0 by the fraction alpha: channel 200 at 0.25 gives 200 - 50 = 150,
         * and any channel at alpha 1 gives 0.
         */
        @JvmStatic
        fun dimChannel(alpha: Float, channel: Int): Int {
            val value = channel.toFloat()
            return (value - alpha * value).roundToInt()
        }

        /**
         * Builds WorkManager's collaborators from configuration and returns a WorkManagerImpl over
         * them. The configuration's executor backs one WorkManagerTaskExecutor. The database runs
         * on its serial executor, and the same task executor goes to trackers, processor and
         * WorkManagerImpl, so all of them share one threading setup. Database, trackers and
         * processor get the application context, while WorkManagerImpl receives context as it was
         * passed.
         */
        @JvmStatic
        @Throws(NoSuchMethodException::class, InvocationTargetException::class)
        fun createWorkManagerComponents(
            context: Context,
            configuration: Configuration
        ): WorkManagerImpl {
            val executor = configuration.executor
            val taskExecutor = WorkManagerTaskExecutor(executor)
            val applicationContext = context.applicationContext
            val serialExecutor = taskExecutor.serialTaskExecutor
            // The database mode comes from WorkManager's R.bool.workmanager_test_configuration
            // resource.
            val useTestDatabase = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val database = WorkDatabase.create(
                applicationContext,
                serialExecutor,
                configuration.clock,
                useTestDatabase
            )
            val trackers = Trackers(context.applicationContext, taskExecutor)
            val processor = Processor(context.applicationContext, configuration, taskExecutor, database)
            // Schedulers take the database, trackers and processor, so all three are built first.
            // WorkManager's factory builds the schedulers from them and the WorkManagerImpl.
            return WorkManagerImpl(context, configuration, taskExecutor, database, trackers, processor)
        }

        /**
         * Replaces a stored work spec with newWorkSpec while keeping the stored run state. It
         * throws IllegalArgumentException for an unknown id and UnsupportedOperationException when
         * the work would switch between periodic and one-time. While the processor reports the
         * work as enqueued, only the row and tags change. Otherwise the work is cancelled in every
         * scheduler, reset to not scheduled, its progress is cleared, and it is scheduled again.
         */
        @JvmStatic
        fun updateWorkSpec(
            processor: Processor,
            workDatabase: WorkDatabase,
            configuration: Configuration,
            schedulers: List<Scheduler>,
            newWorkSpec: WorkSpec,
            tags: Set<String>
        ) {
            val workSpecDao = workDatabase.workSpecDao() as WorkSpecDao_Impl
            val workSpecId = newWorkSpec.id
            val workSpec = workSpecDao.getWorkSpec(workSpecId)
                ?: throw IllegalArgumentException("Worker with $workSpecId doesn't exist")

            // A finished spec returns before any scheduler or database call, so the update is
            // dropped without an error.
            if (workSpec.state.isFinished) {
                return
            }
            if ((workSpec.isPeriodic xor newWorkSpec.isPeriodic)) {
                val fromPeriodic = if (workSpec.isPeriodic) "Periodic" else "OneTime"
                val toPeriodic = if (newWorkSpec.isPeriodic) "Periodic" else "OneTime"
                throw UnsupportedOperationException(
                    "Can't update $fromPeriodic Worker to $toPeriodic" +
                            " Worker. Update operation must preserve worker's type."
                )
            }
            // Read once and reused by all three later branches, so cancelling, resetting and
            // rescheduling either all happen or none do.
            val isEnqueued = processor.isEnqueued(workSpecId)
            if (!isEnqueued) {
                // Cancels the work in every scheduler before the row changes; Schedulers.schedule
                // at the end registers it again.
                for (scheduler in schedulers) {
                    scheduler.cancel(workSpecId)
                }
            }
            workDatabase.runInTransaction(Runnable {
                // The new spec keeps the old state, run attempts, enqueue time, period count and
                // schedule override, and its generation goes up by one. An override set on the new
                // spec replaces the old one.
                val updatedSpec = newWorkSpec.copy(
                    state = workSpec.state,
                    runAttemptCount = workSpec.runAttemptCount,
                    lastEnqueueTime = workSpec.lastEnqueueTime,
                    generation = workSpec.generation + 1,
                    periodCount = workSpec.periodCount,
                    nextScheduleTimeOverride = workSpec.nextScheduleTimeOverride,
                    nextScheduleTimeOverrideGeneration = workSpec.nextScheduleTimeOverrideGeneration
                )
                // Example: if the old spec's override generation is 3 and the new spec's is 1, the
                // stored spec gets the new override with generation 4.
                if (newWorkSpec.nextScheduleTimeOverrideGeneration == 1) {
                    updatedSpec.nextScheduleTimeOverride = newWorkSpec.nextScheduleTimeOverride
                    updatedSpec.nextScheduleTimeOverrideGeneration += 1
                }
                // WorkManager's wrapInConstraintTrackingWorkerIfNeeded is internal to it, so the
                // spec is stored as it is.
                workDatabase.workSpecDao().updateWorkSpec(updatedSpec)
                // Tags are replaced, not merged: the old rows are deleted and the given set is
                // inserted, and both steps commit with the spec update.
                workDatabase.workTagDao().deleteByWorkSpecId(workSpecId)
                workDatabase.workTagDao().insertTags(workSpecId, tags)
                if (!isEnqueued) {
                    // Resetting the schedule-requested time lets Schedulers.schedule pick the spec
                    // up again after the transaction commits.
                    workDatabase.workSpecDao().markWorkSpecScheduled(workSpecId, WorkSpec.SCHEDULE_NOT_REQUESTED_YET)
                    workDatabase.workProgressDao().delete(workSpecId)
                }
            })

            if (isEnqueued.not()) {
                // Runs after runInTransaction returns, so the schedulers read the committed spec.
                Schedulers.schedule(configuration, workDatabase, schedulers)
            }
        }

        /**
         * From Q on, suppressLayout is public and is called directly. Below Q the call is tried
         * only while suppressLayoutAvailable is true. A NoSuchMethodError flips that shared flag,
         * and from then on every call below Q does nothing for the life of the process.
         */
        @JvmStatic
        fun setLayoutSuppressed(group: ViewGroup, suppressed: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                group.suppressLayout(suppressed)
            } else if (suppressLayoutAvailable) {
                try {
                    group.suppressLayout(suppressed)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutAvailable = false
                }
            }
        }

        /**
         * Returns lowercase hex with a leading zero for single digits: 5 gives "05" and 255 gives
         * "ff". Only 0..255 is sure to give two characters: 256 gives "100" and -1 gives
         * "ffffffff". colorToHex masks each channel into that range.
         */
        @JvmStatic
        fun toTwoDigitHex(value: Int): String {
            var hex = Integer.toHexString(value)
            if (hex.length == 1) {
                hex = "0$hex"
            }
            return hex
        }

        /** Returns the color as an "AARRGGBB" hex string. */
        @JvmStatic
        fun colorToHex(color: Color): String {
            // Opaque red, 0xFFFF0000, yields "ffff0000"; each shift and mask isolates one byte,
            // alpha first.
            val argb = color.toArgb()
            val channels = arrayOf(argb shr 24 and 0xff, argb shr 16 and 0xff, argb shr 8 and 0xff, argb and 0xff)
            return buildString {
                for (channel in channels) {
                    append(toTwoDigitHex(channel))
                }
            }
        }

        /**
         * Launches the update on the IO dispatcher in viewModelScope and returns at once, so
         * callers cannot wait for it, and it is cancelled if the view model is cleared. The cast
         * only retypes MessageUpdateTask as the block type that launch expects.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateMessage(viewModel: OrderViewModel, id: String, message: String) {
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = MessageUpdateTask(viewModel, id, message, null) as suspend CoroutineScope.() -> Unit
            )
        }

        /**
         * Wraps continuation with the ContinuationInterceptor from its context, so resuming the
         * result dispatches through that interceptor.
         */
        @JvmStatic
        fun <T> interceptCompletion(continuation: Continuation<T>): Continuation<T> {
            return continuation.intercepted()
        }

        /**
         * With a non-empty storeId, it first runs the same two writes as selectStore; an empty
         * storeId skips straight to the count. It then counts rows with selected = 1 that are not
         * deleted, and when that count is 0 it runs StoreUpdateCallable with argument 1.
         */
        @JvmStatic
        suspend fun ensureSelectedItem(dao: StoreDao, storeId: String) {
            val storeDao = dao as StoreDaoImpl
            if (storeId.isNotEmpty()) {
                CoroutinesRoom.execute(storeDao.database, true, StoreUpdateCallable(storeDao, 0))
                CoroutinesRoom.execute(storeDao.database, true, InsertUpdateTask(15, storeDao, storeId))
            }
            val query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) FROM storedata WHERE selected = 1 AND deleted = 0",
                0
            )
            // Passing a signal lets Room cancel the read when the calling coroutine is cancelled.
            val cancellationSignal = createCancellationSignal()
            val selectedCount = CoroutinesRoom.execute(
                storeDao.database,
                false,
                cancellationSignal,
                StoreQueryCallable2(storeDao, query, 3)
            )
            // The query yields a single count, read as a Number so its exact boxed type does not
            // matter.
            if ((selectedCount as Number).toInt() == 0) {
                CoroutinesRoom.execute(storeDao.database, true, StoreUpdateCallable(storeDao, 1))
            }
        }

        /**
         * Creates a coroutine that runs block with receiver and reports its result to completion,
         * but does not start it. The returned continuation is not intercepted. Resuming it with
         * Unit starts the block on the resuming thread; passing it through interceptCompletion
         * first starts it via the context's dispatcher.
         */
        @JvmStatic
        fun <R, T> createCompletion(
            completion: Continuation<T>,
            block: suspend R.() -> T,
            receiver: R
        ): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /** Adds [exception] as suppressed to [e], reflectively below API 19. */
        @JvmStatic
        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression, so e is never added to itself.
            // Below 19 the method is looked up reflectively, and where it is missing this is a
            // no-op.
            if (e !== exception) {
                if (Build.VERSION.SDK_INT < 19) {
                    Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }?.invoke(e, exception)
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        /** Suspends until the producer is closed, then runs [block]. */
        @JvmStatic
        suspend fun awaitProducerClose(scope: ProducerScope<*>, block: () -> Unit) {
            // The Job check ties the call to the producer's own coroutine; a call from anywhere
            // else throws IllegalStateException.
            check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // invokeOnClose resumes the wait when the channel closes, and a channel accepts
                // only one such handler, so a second registration on the same scope throws.
                // Cancelling the producer also ends the wait, and in either case the finally runs
                // block once.
                suspendCancellableCoroutine<Unit> { continuation ->
                    scope.invokeOnClose { continuation.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * Binds arguments in order to the statement's 1-based positions, so the first element goes
         * to index 1. A null array binds nothing, and a null element binds SQL NULL. Booleans
         * become 1 or 0, and smaller integer types and Float are widened. Any other type, such as
         * Char, throws IllegalArgumentException after the earlier elements are already bound.
         */
        @JvmStatic
        fun bindArgs(
            statement: SupportSQLiteProgram,
            arguments: Array<out Any?>?
        ) {
            arguments?.forEachIndexed { index, argument ->
                val supportIndex = index + 1
                when (argument) {
                    null -> statement.bindNull(supportIndex)
                    is ByteArray -> statement.bindBlob(supportIndex, argument)
                    is Float -> statement.bindDouble(supportIndex, argument.toDouble())
                    is Double -> statement.bindDouble(supportIndex, argument)
                    is Long -> statement.bindLong(supportIndex, argument)
                    is Int -> statement.bindLong(supportIndex, argument.toLong())
                    is Short -> statement.bindLong(supportIndex, argument.toLong())
                    is Byte -> statement.bindLong(supportIndex, argument.toLong())
                    is String -> statement.bindString(supportIndex, argument)
                    is Boolean -> statement.bindLong(supportIndex, if (argument) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $argument at index $supportIndex" +
                                " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }

        @JvmStatic
        suspend fun findSettingValue(viewModel: OrderViewModel, group: String?, key: String?): String? {
            // group is the employee's user name and key the store id; the result is the
            // employee's display name. Only the first emission is read. The result is null when
            // the flow completes without emitting or no such employee exists.
            val record = viewModel.database.myEmployeeDao().observeEmployeesByName(group, key).firstOrNull()
            return record?.nameOfEmployee
        }

        /**
         * Reading state.value during composition subscribes the caller to changes; RingColorPicker
         * uses the result as a LaunchedEffect key.
         */
        @JvmStatic
        fun colorValue(state: MutableState<Color>): Color = state.value

        /**
         * RingColorPicker uses this as the remember key for pickerLocation, so a new radius
         * rebuilds it.
         */
        @JvmStatic
        fun getRadius(state: MutableState<Float>): Float = state.value

        /**
         * Keeps the search flag and query in remembered state and hands the same state objects to
         * the title and the navigation icon, and the flag also to the action content, so a change
         * made through one redraws the others.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun CustomerAppBar(
            scope: CoroutineScope,
            drawerState: DrawerState,
            navController: NavController,
            isOrderMode: Boolean,
            customerViewModel: SheetActionLauncher?,
            onSearchQueryChanged: (String) -> Unit
        ) {
            val isSearching = remember { mutableStateOf(false) }
            val searchQuery = remember { mutableStateOf("") }
            TopAppBar(
                title = { AppBarTitleContent(0, onSearchQueryChanged, isSearching, searchQuery)() },
                navigationIcon = { AppBarNavigationIcon(isSearching, navController, isOrderMode, 0)() },
                actions = {
                    AppBarActionContent(isSearching, isOrderMode)(this)
                    // The sort button opens the list's sort and filter sheet (customerViewModel).
                    IconButton(onClick = { customerViewModel?.invoke() }) { Icon(Icons.Default.FilterList, contentDescription = "Sort") }
                }
            )
        }

        /**
         * onDismiss handles both a tap outside the dialog and the dismiss button; onConfirm goes
         * only to the delete button.
         */
        @Composable
        @JvmStatic
        fun CustomerConfirmationDialogForDelete(onConfirm: CustomerDetailsActions, onDismiss: () -> Unit) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { DeleteConfirmButton(onConfirm) },
                dismissButton = { DialogDismissButton(onDismiss) },
                title = { DeleteDialogTitle() },
                text = { DeleteDialogText() }
            )
        }

        /**
         * Same layout as the delete dialog, with the save button, title and text instead.
         */
        @Composable
        @JvmStatic
        fun customerConfirmationDialogForSave(onConfirm: CustomerDetailsActions, onDismiss: () -> Unit) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { SaveConfirmButton(onConfirm) },
                dismissButton = { DialogDismissButton(onDismiss) },
                title = { SaveDialogTitle() },
                text = { SaveDialogText() }
            )
        }

        /**
         * Shows the delete dialog only while showDeleteDialog is true; reading that state here
         * recomposes when it flips. A null customerId is passed on as an empty string. onDismiss
         * is remembered per detailState, while onConfirm is built anew on each recomposition.
         */
        @Composable
        @JvmStatic
        fun CustomerDetailShowDialogDelete(
            detailState: CustomerFormState,
            viewModel: OrderViewModel,
            customerId: String?,
            context: Context,
            navController: NavController
        ) {
            if (detailState.showDeleteDialog.value) {
                val onConfirm = CustomerDetailsActions(viewModel, customerId.orEmpty(), context, navController, detailState)
                val onDismiss = remember(detailState) { CustomerFormActions(detailState, 0) }
                CustomerConfirmationDialogForDelete(onConfirm, onDismiss)
            }
        }

        /**
         * Both the title and the navigation action follow canNavigateBack; selectedMessage goes to
         * the action content together with isOrderScreenVisible.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun MessageAppBar(
            isOrderScreenVisible: Boolean,
            navController: NavController,
            canNavigateBack: Boolean,
            selectedMessage: () -> Unit
        ) {
            TopAppBar(
                title = { MessageAppBarTitle(canNavigateBack) },
                navigationIcon = { AppBarActionLambda(navController, canNavigateBack, 1)() },
                actions = { AppBarActionContent(isOrderScreenVisible, selectedMessage, 0, 0)(this) }
            )
        }

        /**
         * In order mode the bar uses the primary color, with onPrimary for the title and icons;
         * otherwise it uses the Material defaults. The remembered search flag and query are shared
         * by title and navigation icon, and the flag also reaches the actions.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        internal fun ProductAppBar(
            isSelectionMode: Boolean,
            isOrderMode: Boolean,
            coroutineScope: CoroutineScope,
            drawerState: DrawerState,
            navController: NavController,
            canNavigateBack: Boolean,
            customerViewModel: SheetActionLauncher,
            onSearchQuery: (String) -> Unit,
            onCancelSearch: NavBackAction,
            showInvoiceScreen: () -> Unit,
            primaryAction: () -> Unit,
            secondaryAction: () -> Unit,
            searchState: PreviewActionHandler
        ) {
            val isSearching = remember { mutableStateOf(false) }
            val searchQuery = remember { mutableStateOf("") }
            val colors = if (isOrderMode) {
                TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                    actionIconContentColor = MaterialTheme.colorScheme.onPrimary
                )
            } else {
                TopAppBarDefaults.topAppBarColors()
            }
            TopAppBar(
                title = { ProductAppBarTitle(isSearching, searchQuery, onSearchQuery, 0, isSelectionMode) },
                navigationIcon = { AppBarNavigationIcon(onCancelSearch, 0, isSearching, canNavigateBack).invoke() },
                actions = {
                    ProductAppBarActions(
                        isSelectionMode,
                        searchState,
                        primaryAction,
                        secondaryAction,
                        canNavigateBack,
                        isSearching,
                        isOrderMode,
                        customerViewModel,
                        showInvoiceScreen
                    )
                },
                colors = colors
            )
        }

        /**
         * The sheet title comes from the product_details string resource; the content is built
         * from productState and selectedItemStore.
         */
        @Composable
        @JvmStatic
        fun ProductDetailsBottomSheet(
            productState: ProductDetailsState,
            viewModel: OrderViewModel?,
            selectedItemStore: StoreData
        ) {
            ProductBottomSheet(stringResource(R.string.product_details), true) { ProductDetailsSheetContent(productState, selectedItemStore) }
        }

        /**
         * Draws a ring on a 200 dp canvas with a darkness slider below it. radius starts at 0 and
         * is set by the onSizeChanged setter, and touch events go to ColorWheelLambda along with
         * the radius, picker location and hue states. Whenever hue, lightness, darkness or alpha
         * changes, LaunchedEffect cancels its previous run and starts PickedColorEffect again with
         * onPickedColor and the color states.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        @Suppress("UNCHECKED_CAST")
        @Composable
        @JvmStatic
        fun RingColorPicker(
            modifier: Modifier,
            ringWidth: Dp,
            previewRadius: Dp,
            onPickedColor: (Color) -> Unit
        ) {
            val density = LocalDensity.current
            // Converted to pixels once, at first composition.
            val ringWidthPx = remember { with(density) { ringWidth.toPx() } }
            val previewRadiusPx = remember { with(density) { previewRadius.toPx() } }
            val radius = remember { mutableStateOf(0f) }
            // Keyed on the current radius, so it is rebuilt after each size change. dx works out
            // to radius and dy to 0, so with radius 100 pointOnRing gets 200, 100, a distance of
            // 100, and 100 - ringWidthPx / 2.
            val pickerLocation = remember(getRadius(radius)) {
                val dx = radius.value * 2 - radius.value
                val dy = radius.value - radius.value
                mutableStateOf(
                    ColorWheelMath.pointOnRing(
                        radius.value * 2,
                        radius.value,
                        sqrt(dy * dy + dx * dx),
                        radius.value - ringWidthPx / 2,
                        1
                    )
                )
            }
            val hueColor = remember { mutableStateOf(Color.Red) }
            val previewColor = remember { mutableStateOf(Color.Red) }
            val darknessBarColor = remember { mutableStateOf(Color.Red) }
            val pickedColor = remember { mutableStateOf(Color.Red) }
            val lightness = remember { mutableStateOf(0f) }
            val darkness = remember { mutableStateOf(0f) }
            val alpha = remember { mutableStateOf(1f) }
            // The keys are state objects and the callback, which keep their identity across
            // recompositions, so the same effect block is reused; the cast retypes it as the
            // LaunchedEffect block.
            val pickedColorEffect = remember(
                hueColor, lightness, darknessBarColor, darkness, pickedColor, previewColor, alpha, onPickedColor
            ) {
                PickedColorEffect(
                    onPickedColor, hueColor, lightness, darknessBarColor, darkness, pickedColor, alpha, previewColor
                ) as suspend CoroutineScope.() -> Unit
            }
            LaunchedEffect(colorValue(hueColor), lightness.value, darkness.value, alpha.value, block = pickedColorEffect)
            Column(modifier = Modifier.width(IntrinsicSize.Max)) {
                Canvas(
                    modifier = Modifier
                        .size(200.dp)
                        .onSizeChanged(remember(radius) { StateSetterLambda(radius as MutableState<Any?>, 6) as (IntSize) -> Unit })
                        .pointerInteropFilter(
                            onTouchEvent = remember(radius, pickerLocation, ringWidthPx, hueColor) {
                                ColorWheelLambda(ringWidthPx, radius, pickerLocation, hueColor) as (MotionEvent) -> Boolean
                            }
                        ),
                    onDraw = remember(radius, ringWidthPx, true, previewColor, previewRadiusPx, hueColor, pickerLocation) {
                        RingDrawLambda(ringWidthPx, previewRadiusPx, radius, previewColor, hueColor, pickerLocation)
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The slider's gradient runs from black to darknessBarColor, and its setter writes
                // into darkness, which restarts the effect above.
                ColorSlider(
                    listOf(Color.Black, darknessBarColor.value),
                    remember(darkness) { StateSetterLambda(darkness as MutableState<Any?>, 7) }
                )
            }
        }

        /**
         * Back navigation follows canNavigateBack, and the action content receives isEditing and
         * onShowDialog2.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun StoreSettingsAppBar(
            isEditing: Boolean,
            navController: NavController,
            canNavigateBack: Boolean,
            onShowDialog: () -> Unit,
            onShowDialog2: () -> Unit
        ) {
            val showMenu = remember { mutableStateOf(false) }
            TopAppBar(
                title = { StoreSettingsAppBarTitle() },
                navigationIcon = { BackNavigationIcon(navController, canNavigateBack) },
                actions = { AppBarActionContent(isEditing, onShowDialog2, 0, 1)(this) }
            )
        }
    }

    /**
     * Abstract callbacks that each subclass supplies; the companion calls none of them.
     */
    abstract fun onError(error: Throwable)

    abstract fun onEvent(event: Any)

    abstract fun setLoading(value: Boolean)

    abstract fun setRefreshing(value: Boolean)

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun fetchItems(apiVersion: String, items: List<*>): List<*>

    abstract fun onScaleChanged(target: Any, x: Float, y: Float)

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>
}
