/*
 * Packs eight composable calls into one two-argument lambda class. The private constructor stores
 * a kind selector, a boolean, a changed-flags mask and four untyped slots. invoke casts those
 * slots to the parameter types of the composable that the kind picks. The public constructors
 * either fix kind or pass it through, and they place their arguments into the slots in the order
 * the matching branch reads them. Kinds 0, 1, 2 and 4 to 7 re-call their composable with the
 * stored mask. Kind 3 and every other kind instead read the live changed mask from the second
 * argument, may skip the group, and remember callbacks built from captured state before calling an
 * app bar.
 */
package app.screen

import kotlin.Unit
import android.util.Log
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavController
import app.productlist.StateSetterAction
import app.core.CommonUtils
import app.details.DetailsFormState
import app.details.DisplayCustomers
import app.signup.AuthActionLambda
import app.home.HomeAppBar
import app.order2.ProductOrderData
import app.preview.PreviewScreen
import app.preview.ProductItem
import app.preview.SmsActionLambda
import app.state.StateCallback
import app.theme.AppColors
import app.ui.compat.ViewUtilsCompat
import app.util.AppHelpers
import app.utils.AppUtils
import app.viewmodel.OrderViewModel
import com.welralix.oms.MainActivity
import kotlin.jvm.internal.Lambda

// kind selects which of the composable lambda bodies sharing this class runs
class ScreenLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val flags: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind 4, so invoke passes modifier, painter, text and scale on to ZoomableImage in that
     * order.
     */
    constructor(modifier: Modifier, painter: BitmapPainter, text: String, scale: ContentScale, flag: Boolean, changed: Int) : this(4, flag, changed, modifier, painter, text, scale)

    /**
     * Fixes kind 8, which no numbered branch matches, so invoke takes the else path. The
     * controller fills first, the two mutable states fill second and third and are wrapped into
     * the share and delete actions, and listState fills fourth for the single-item check.
     */
    constructor(controller: NavController, flag: Boolean, firstState: MutableState<*>, secondState: MutableState<*>, changed: Int, listState: State<*>) : this(8, flag, changed, controller, firstState, secondState, listState)

    /**
     * Passes kind through unchanged; any value outside 0 to 7 also lands in the else branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, fourth: Any?, changed: Int, kind: Int) : this(kind, flag, changed, first, second, third, fourth)

    /**
     * Fills the same slots as the constructor above; only the position of the flag parameter
     * differs.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, kind: Int) : this(kind, flag, changed, first, second, third, fourth)

    /**
     * Fixes kind 5 and stores smsAction in first and text in second, because branch 5 reads first
     * as the SmsActionLambda and second as the String; swapping them would make those casts fail.
     */
    constructor(flag: Boolean, text: String, order: ProductOrderData, smsAction: SmsActionLambda, authAction: AuthActionLambda, changed: Int) : this(5, flag, changed, smsAction, text, order, authAction)

    /**
     * The first argument must be the Composer, and a slot holding the wrong type for its kind
     * raises ClassCastException here at the cast, not at construction.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            // Sets the lowest bit of the stored mask but, unlike branches 1, 2, 5 and 6, does not
            // pass it through updateChangedFlags.
            0 -> ViewUtilsCompat.colorPickerDialog(
                flag,
                first as kotlin.jvm.functions.Function0<Unit>,
                second as DialogProperties,
                third as CommonUtils,
                fourth as kotlin.jvm.functions.Function1<Any?, Unit>,
                composer,
                flags or 1
            )
            1 -> DisplayCustomers(
                flag,
                first as List<*>,
                second as DetailsFormState,
                third as BottomSheetScaffoldState,
                fourth as kotlinx.coroutines.CoroutineScope,
                composer,
                updateChangedFlags(flags or 1)
            )
            2 -> HomeAppBar(
                first as OrderViewModel,
                second as kotlinx.coroutines.CoroutineScope,
                third as DrawerState,
                flag,
                fourth as kotlin.jvm.functions.Function1<Any?, Unit>,
                composer,
                updateChangedFlags(flags or 1)
            )
            3 -> {
                // Unlike the other branches, this mask comes from the caller rather than from
                // flags. Masking with 0xb keeps bits 0, 1 and 3: changed 2 or 0x12 masks to 2 and
                // skips while the composer is skipping, but changed 3 masks to 3 and always runs
                // the body.
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace calls are made only while a trace is in progress, and the end call
                    // below is guarded by the same check.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            240720618, changed, -1,
                            "com.welralix.oms.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:550)"
                        )
                    }
                    // Together with the end call below, this acts as a remember keyed on the state
                    // in fourth. The callback is rebuilt only when composer.changed reports a
                    // change or nothing is stored yet, so HomeAppBar gets the same instance across
                    // recompositions.
                    composer.startReplaceableGroup(1157296644)
                    val o = fourth as MutableState<*>
                    val stateChanged = composer.changed(o)
                    var filterEditCustomers = composer.rememberedValue()
                    if (stateChanged || filterEditCustomers === Composer.Empty) {
                        filterEditCustomers = StateCallback(o, 5)
                        composer.updateRememberedValue(filterEditCustomers)
                    }
                    composer.endReplaceableGroup()
                    // The mask is rebuilt for HomeAppBar: bits 13 to 15 of flags move to bits 7 to
                    // 9, bits 7 to 9 move to bits 10 to 12, and bits 3 and 6 are always set. Flags
                    // 0x80 gives 0x448, and flags 0 gives 0x48.
                    HomeAppBar(
                        first as OrderViewModel,
                        second as kotlinx.coroutines.CoroutineScope,
                        third as DrawerState,
                        flag,
                        filterEditCustomers as kotlin.jvm.functions.Function1<Any?, Unit>,
                        composer,
                        flags shr 6 and 0x380 or 0x48 or (flags shl 3 and 0x1c00)
                    )
                    Log.d("xxxxxxxxxx", "x9")
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val p10 = third as String
                val p5 = second as BitmapPainter
                AppHelpers.ZoomableImage(
                    first as Modifier,
                    p5,
                    p10,
                    fourth as ContentScale,
                    flag,
                    composer,
                    flags or 1
                )
            }

            5 -> ProductItem.ProductItemPreview(
                flag,
                second as String,
                third as ProductOrderData,
                first as SmsActionLambda,
                fourth as AuthActionLambda,
                composer,
                updateChangedFlags(flags or 1)
            )

            6 -> PreviewScreen(
                first as MainActivity,
                second as NavController,
                third as OrderViewModel,
                flag,
                fourth as kotlinx.coroutines.CoroutineScope,
                composer,
                updateChangedFlags(flags or 1)
            )

            // Passes the stored mask with its lowest bit set, as branches 0 and 4 do, without
            // updateChangedFlags.
            7 -> CommonUtils.StatefulBox(
                flag,
                first as kotlin.jvm.functions.Function0<Unit>,
                second as Modifier,
                third as AppColors,
                fourth as ComposableLambda,
                composer,
                flags or 1
            )
            else -> {
                // Uses the same skip test as branch 3, again on the mask from the second argument
                // rather than on flags.
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -878850900, changed, -1,
                            "com.welralix.oms.screens.storeSettings.StoreSettingsScreen.<anonymous>.<anonymous>.<anonymous> (StoreSettingsScreen.kt:227)"
                        )
                    }
                    // True unless the list state holds exactly one element. Size 0 or 3 gives
                    // true, and size 1 gives false.
                    val z = ((fourth as State<*>).value as List<*>).size != 1
                    // Two remember blocks follow, each keyed on its own mutable state, and each
                    // wraps that state in a StateSetterAction only when the state changes or
                    // nothing is stored. The start and end group calls must stay balanced and in
                    // this order so the stored slots line up on every recomposition.
                    composer.startReplaceableGroup(1157296644)
                    val shareState = second as MutableState<*>
                    val shareChanged = composer.changed(shareState)
                    var shareTextAction = composer.rememberedValue()
                    if (shareChanged || shareTextAction === Composer.Empty) {
                        shareTextAction = StateSetterAction(shareState, 16)
                        composer.updateRememberedValue(shareTextAction)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(1157296644)
                    val deleteState = third as MutableState<*>
                    val deleteChanged = composer.changed(deleteState)
                    var deleteAction = composer.rememberedValue()
                    if (deleteChanged || deleteAction === Composer.Empty) {
                        deleteAction = StateSetterAction(deleteState, 17)
                        composer.updateRememberedValue(deleteAction)
                    }
                    composer.endReplaceableGroup()
                    // The mask keeps bits 7 to 9 of flags and always sets bit 6, so flags 0x3ff
                    // becomes 0x3c0.
                    AppUtils.storeSettingsAppBar(
                        z,
                        first as NavController,
                        flag,
                        shareTextAction as kotlin.jvm.functions.Function0<Unit>,
                        deleteAction as kotlin.jvm.functions.Function0<Unit>,
                        composer,
                        flags and 0x380 or 0x40
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return l_2.a
    }
}
