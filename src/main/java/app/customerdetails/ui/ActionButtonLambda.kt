/*
 * Renders one of several dialog or app-bar buttons as a composable body that takes a Composer and
 * change flags, with the kind field choosing which button the single invoke method draws. The
 * three constructors store their arguments in the same three untyped fields but in different
 * orders. So the meaning of navController, context and target depends on kind, and invoke casts
 * them back to what that kind expects. Every branch follows the same frame: skip when nothing
 * changed and the composer allows it, otherwise open a trace section, emit the button with its
 * click handler and label, and close the section.
 */
package app.customerdetails.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import app.actions.ButtonClickAction
import app.details.DetailsFormState
import app.productdetails.ProductDetailsState
import app.productlist.ListLambdas
import app.preview.PanelComposables
import app.main.ClickActionHandler

/**
 * Kinds 0 to 4 each have their own branch in invoke, and every other value falls to the else
 * branch. The fields are typed Any because each kind stores different objects in them, so
 * arguments that do not suit the kind only fail at the cast inside invoke, with a
 * ClassCastException.
 */
class ActionButtonLambda private constructor(
    val kind: Int,
    val navController: Any,
    val context: Any,
    val target: Any,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 4. The two states go into navController and context and the callback into
     * target, matching the casts and the remembered handler in that branch; flags is not stored.
     */
    constructor(
        callback: Function2<*, *, *>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        flags: Int,
    ) : this(4, firstState, secondState, callback)

    /**
     * Builds kind 3. onClick is kept in navController and text in target, and branch 3 passes them
     * to ClickActionHandler after the context in the order context, text, callback.
     */
    constructor(context: Context, text: String, onClick: Function0<*>) : this(3, onClick, context, text)

    /**
     * General form for the other kinds. navController holds a NavController for kinds 0 and 1 and
     * for the else branch, but a Function0 for kind 2. target holds a form state, the product
     * state or an activity result launcher.
     */
    constructor(target: Any, navController: Any, context: Context, kind: Int) : this(kind, navController, context, target)

    /**
     * Compose calls this with p1 as the Composer and p2 as the change flags. Every branch returns
     * Unit, so the only effect is the UI emitted into the composer.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // Skips when the flags masked with 0xB equal 2 and the composer can skip. For
                // flags 2, the mask gives 2, so a skipping composer jumps to the group end and
                // emits nothing. For flags 3, the mask gives 3, so the button is emitted again.
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Tracing calls run only while a trace is in progress, and the end call below
                    // is guarded the same way so start and end stay paired.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1067433394,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.customer_details.CustomerDetailsAppBar.<anonymous>.<anonymous> (CustomerDetailsAppBar.kt:211)",
                        )
                    }
                    // The click action is built fresh on each pass through this branch from the
                    // customer form state and the NavController. The label is wrapped with
                    // composableLambda so Compose tracks it under its own key.
                    TextButton(
                        ButtonClickAction(1, target as CustomerFormState, navController as NavController),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composableLambda(composer, -582814287, true, ButtonLabelLambda(context as Context, 0)),
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            184191581,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.details.DetailsAppBar.<anonymous>.<anonymous> (DetailsAppBar.kt:237)",
                        )
                    }
                    // Same shape as branch 0, but with the details form state and a different
                    // action and label variant.
                    TextButton(
                        ButtonClickAction(2, target as DetailsFormState, navController as NavController),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composableLambda(composer, -1809084416, true, ButtonLabelLambda(context as Context, 2)),
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1857354445,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.details.ShowRationaleDialog.<anonymous> (DetailsScreen.kt:832)",
                        )
                    }
                    // Uses a filled Button rather than a TextButton. Here navController holds a
                    // Function0, which is passed to ButtonClickAction together with the activity
                    // result launcher from target.
                    Button(
                        ButtonClickAction(4, target as ManagedActivityResultLauncher<*, *>, navController as Function0<*>),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composableLambda(composer, 372852957, true, ButtonLabelLambda(context as Context, 4)),
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1068020568,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.preview.TextInvoiceDialog.<anonymous> (PreviewUiItems.kt:1016)",
                        )
                    }
                    // The label is a shared content lambda from PanelComposables rather than one
                    // wrapped per call, and the handler is created again on every pass through
                    // this branch.
                    TextButton(
                        ClickActionHandler(
                            context as Context,
                            target as String,
                            navController as Function0<*>,
                            4,
                            false,
                        ),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        PanelComposables.dialogButtonContent,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1292439102,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.productList.ProductSelectionDialog.<anonymous> (ProductListScreen.kt:931)",
                        )
                    }
                    // The click handler is remembered until the callback or either state changes
                    composer.startReplaceableGroup(1618982084)
                    // Uses or rather than || so all three changed calls run on every pass. Each
                    // call records its argument in the composer, and skipping one would shift
                    // which stored value the next call compares against.
                    val changed = composer.changed(target as Function2<*, *, *>) or
                        composer.changed(navController as MutableState<*>) or
                        composer.changed(context as MutableState<*>)
                    var value = composer.rememberedValue()
                    // A new handler is made when any input changed or nothing is stored yet, as on
                    // first composition when rememberedValue gives Composer.Empty. Otherwise the
                    // stored instance is reused, so TextButton receives the same onClick object.
                    if (changed || value == Composer.Empty) {
                        value = ClickActionHandler(
                            target,
                            navController,
                            context,
                            6,
                            false,
                        )
                        composer.updateRememberedValue(value)
                    }
                    // The group is closed before TextButton so that the remembered value sits in
                    // its own replaceable group, separate from the button's content.
                    composer.endReplaceableGroup()
                    // value holds the ClickActionHandler either just built or stored on an earlier
                    // pass, and is cast back to a no-argument function for onClick.
                    TextButton(
                        value as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ListLambdas.dialogButtonContent,
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xB) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1670871158,
                            intValue,
                            -1,
                            "com.welralix.oms.screens.product_details.ProductDetailsAppBar.<anonymous>.<anonymous> (ProductDetailsAppBar.kt:164)",
                        )
                    }
                    // Reached for every kind not matched above. It draws a TextButton driven by
                    // the product details state and the NavController.
                    TextButton(
                        ButtonClickAction(10, target as ProductDetailsState, navController as NavController),
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composableLambda(composer, 559012275, true, ButtonLabelLambda(context as Context, 6)),
                        composer,
                        805306368,
                        510,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
