/*
 * Re-invokes one of seven branches chosen by kind, casting the captured first and second values to
 * that call's argument types. A kind paired with the wrong values throws ClassCastException. Every
 * branch except kind 3 ignores the changed argument and passes the captured flags with bit 0 set.
 * Kind 3 uses changed to decide whether to skip, and otherwise emits a Material3 Button whose
 * content wraps DeleteActionContent.
 */
package app.ui.details

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import app.customer.CustomerData
import app.customerdetails.ui.DeleteActionContent
import app.details.CustomerItem
import app.details.SearchBar
import app.productdetails.ProductDetailsState
import app.productdetails.dropdownExample
import app.ui.actions.ButtonAction
import app.ui.compat.ViewUtilsCompat
import app.ui.theme.AppColors
import app.ui.theme.SlotHolder
import app.util.AppHelpers
import kotlin.jvm.internal.Lambda
import customer.ui.CustomerFilterCallbacks

/** Re-runs one of several composables, chosen by [kind], with its captured arguments and changed flags. */
internal class ComposeContentLambda(
    private val flags: Int,
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the kind 3 branch, with the confirm callback as first and the context as second.
     */
    constructor(onConfirm: () -> Unit, flags: Int, context: Context) : this(flags, onConfirm, 3, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val updatedFlags = flags or 1
                AppHelpers.itemList(first as List<Any?>, second as (Any?) -> Unit, composer, updatedFlags)
            }
            1 -> {
                // After setting bit 0, kinds 1, 2 and 4 also pass the flags through
                // updateChangedFlags from the Compose runtime; kinds 0, 5 and the fallback do not.
                val updatedFlags = updateChangedFlags(flags or 1)
                val callbacks = second as CustomerFilterCallbacks
                CustomerItem(first as CustomerData, callbacks, composer, updatedFlags)
            }
            2 -> {
                val updatedFlags = updateChangedFlags(flags or 1)
                SearchBar(first as String, second as (String) -> Unit, composer, updatedFlags)
            }
            3 -> {
                // Bits 0b1011 of the changed flags equal 2: nothing changed, so skip if allowed.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events start and end only while a trace is running, bracketing the
                    // button call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1592706955,
                            changed,
                            -1,
                            "com.example.oms.screens.details.ShowRationaleDialog.<anonymous> (DetailsScreen.kt:840)",
                        )
                    }
                    // Wraps DeleteActionContent for the captured context in a tracked composable
                    // lambda with a fixed key.
                    val content = composableLambda(composer, 108205467, true, DeleteActionContent(second as Context, 5))
                    // Shifts the captured flags right by 6 and keeps bits 1 to 3, then ORs in the
                    // constant high bits; e.g. flags 0x80 gives 2 and 0x40 gives 0 before the OR.
                    val buttonFlags = (flags shr 6 and 0xe) or 0x30000000
                    Button(
                        first as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        content,
                        composer,
                        buttonFlags,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val updatedFlags = updateChangedFlags(flags or 1)
                val state = second as ProductDetailsState
                dropdownExample(first as ArrayList<Any?>, state, composer, updatedFlags)
            }
            5 -> {
                val updatedFlags = flags or 1
                ViewUtilsCompat.colorsContent(first as AppColors, second as () -> Unit, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = flags or 1
                val action = second as ButtonAction
                ViewUtilsCompat.slotContent(first as SlotHolder, action, composer, updatedFlags)
            }
        }
    }
}
