/*
 * Bundles eight composable calls behind one two-argument lambda. The private constructor keeps a
 * kind, a boolean, a content slot, a changed mask and a first slot, and invoke casts the slots to
 * whatever the composable for that kind expects. Most kinds re-call their composable with the
 * stored mask plus its lowest bit. Kind 5 instead reads the live mask from the second argument,
 * may skip the group, and remembers a FlagSetter built from the state in content before drawing
 * EmployeeAppBar. Any kind other than 0 to 6 shows a meta item from the first and content strings.
 */
package app.ui.details

import kotlin.Unit
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.core.CommonUtils
import app.datastore.flow.ProfileLambda
import app.details.CustomerList
import app.details.DetailDateTimeDialog
import app.details.DetailsFormState
import app.dialog.rateDialog
import app.main.FlagSetter
import app.picker.PickerController
import app.preview.PreviewUiItems
import app.ui.compat.ViewUtilsCompat
import app.viewmodel.OrderViewModel
import customer.ui.CustomerFilterCallbacks
import kotlin.jvm.internal.Lambda

class ScreenContentLambda private constructor(val kind: Int,
                                              val flag: Boolean,
                                              val content: Any?,
                                              val flags: Int,
                                              val first: Any?) : Lambda<Any?>(2), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Argument order differs from slot order: first and content are stored as given, and kind is
     * taken from the caller.
     */
    constructor(first: Any?, flag: Boolean, content: Any?, changed: Int, kind: Int) : this(kind, flag, content, changed, first)

    /**
     * Fixes kind 7, so invoke falls into the else branch and passes title, then value, to
     * metaItem.
     */
    constructor(title: String, value: String, flag: Boolean, changed: Int) : this(kind = 7,
                                                                                  flag = flag,
                                                                                  content = value,
                                                                                  flags = changed,
                                                                                  first = title)

    /**
     * Fills the same slots as the first public constructor with flag moved to the front; here
     * content is typed as a Lambda.
     */
    constructor(flag: Boolean, first: Any?, lambda: Lambda<*>, changed: Int, kind: Int) : this(kind = kind,
                                                                                               flag = flag,
                                                                                               content = lambda,
                                                                                               flags = changed,
                                                                                               first = first)

    override operator fun invoke(p1: Any?,
                                 p2: Any?): Any? {
        val composer = p1 as Composer
        when (kind) {
            // Branches 0 and 4 hand content over as it is, so its type must already match the
            // parameter of the picker or the app bar.
            0 -> CommonUtils.ClassicColorPicker(
                first as Modifier,
                flag,
                castTo(content),
                composer,
                flags or 1)

            // Here the first slot, not content, goes through castTo, and the profile lambda comes
            // from content.
            1 -> rateDialog(flag,
                castTo(first),
                content as ProfileLambda,
                composer,
                updateChangedFlags(flags or 1))

            2 -> DetailDateTimeDialog(
                first as DetailsFormState,
                flag,
                content as PickerController,
                composer,
                updateChangedFlags(flags or 1))

            3 -> CustomerList(flag,
                first as List<*>,
                content as CustomerFilterCallbacks,
                composer,
                updateChangedFlags(flags or 1))

            // Kind 4 uses a callback supplied by whoever built this object, whereas kind 5 builds
            // its own from a MutableState.
            4 -> CommonUtils.EmployeeAppBar(
                first as NavController,
                flag,
                castTo(content),
                composer,
                updateChangedFlags(flags or 1))

            5 -> {
                // The mask comes from the caller: 2 or 0x12 masks to 2 and skips while the
                // composer is skipping, and 3 masks to 3 and always runs the body.
                val changed = (p2 as Number).toInt()
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-688072751, changed, -1,
                            "com.welralix.oms.screens.employee.EmployeeScreen.<anonymous>.<anonymous> (EmployeeScreen.kt:313)")
                    }
                    // This is a remember keyed on the state. A new FlagSetter is made only when
                    // composer.changed reports a change or the slot is still empty, so
                    // EmployeeAppBar keeps the same callback across recompositions.
                    composer.startReplaceableGroup(1157296644)
                    val flagState = content as MutableState<*>
                    val stateChanged = composer.changed(flagState)
                    var toggleDrawer = composer.rememberedValue()
                    if (stateChanged || toggleDrawer === Composer.Empty) {
                        toggleDrawer = FlagSetter(flagState, 29)
                        composer.updateRememberedValue(toggleDrawer)
                    }
                    composer.endReplaceableGroup()
                    // Bits 7 to 9 of flags move to bits 4 to 6, and bit 3 is always set. Flags
                    // 0x100 gives 0x28, and flags 0 gives 8.
                    CommonUtils.EmployeeAppBar(
                        first as NavController,
                        flag,
                        castTo(toggleDrawer),
                        composer,
                        flags shr 3 and 0x70 or 8)
                    // Closes the trace section opened above, again only while tracing is in
                    // progress.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                ViewUtilsCompat.introScreen(
                    first as List<*>,
                    flag,
                    content as OrderViewModel,
                    composer,
                    updateChangedFlags(flags or 1))
            }

            else -> PreviewUiItems.metaItem(first as String,
                content as String,
                flag,
                composer,
                updateChangedFlags(flags or 1))
        }
        return l_2.a
    }

    /**
     * Inline and reified, so the cast target is inferred from the parameter each call fills and
     * one helper serves the differently typed callbacks.
     */
    private inline fun <reified T> castTo(value: Any?): T = value as T
}
