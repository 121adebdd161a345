/*
 * Rebuilds composable calls from stored arguments. Each instance holds three untyped slots, a
 * changed-flag word and a variant. When Compose invokes it with a composer, the variant picks the
 * composable that receives the slots, after each slot is cast to that target's parameter type.
 * Variants 0 to 7 forward to composables defined elsewhere in the app, and every other variant
 * lays out its own node tree around the three slots. The forwarded calls take their flags from the
 * stored changed word, not from the invocation's p2.
 */
package app.screen

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.dp
import customer.ui.CustomerBottomSheetFilters
import customer.ui.CustomerState
import app.utils.AppUtils
import app.details.DatePickerDialog
import app.details.ShowRationaleDialog
import app.details.StateToggleAction
import app.details.DatePickerLambda
import app.details.TimeAndTextLambda
import app.details.TimePickerDialog
import app.layout.LayoutNodeHelpers
import app.preview.PreviewUiItems
import app.productlist.DialogState
import app.productlist.ProductBottomSheetFilters
import app.sheets.ProductSheets
import app.slot.ProvidedContentLambda
import app.core.CommonUtils
import app.viewmodel.OrderViewModel
import app.productdetails.ProductDetailsState
import java.time.LocalDate
import java.time.LocalTime

/**
 * Every slot gets its meaning only from variant. A caller must pair each variant with arguments of
 * the types that branch casts to, or invoke fails with a cast error when the composable runs.
 */
class ComposeSlotLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changed: Int,
    val variant: Int
) : Function2<Composer, Int, Unit> {
    /**
     * p2 is the flag word Compose passes on each invocation; only the fallback branch reads it,
     * for its skip test.
     */
    override fun invoke(t: Composer, p2: Int) {
        when (variant) {
            0 -> {
                // changed or 1 switches the lowest flag bit on, so a stored 4 becomes 5 and a
                // stored 5 stays 5; this variant passes the result on as is.
                return AppUtils.colorPicker(
                    first as Modifier?,
                    second as CommonUtils?,
                    third as Function1<Context?, Unit?>?,
                    t, changed or 1
                );
            }

            1 -> {
                // Variants 1 to 7 share one shape: cast the three slots, set the lowest bit of the
                // stored flags, and pass the flags through updateChangedFlags from the Compose
                // runtime before the call.
                return CustomerBottomSheetFilters(
                    first as CustomerState?,
                    second as OrderViewModel?,
                    third as CustomerFormState?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            2 -> {
                return DatePickerDialog(
                    first as DatePickerLambda?,
                    second as StateToggleAction?,
                    third as LocalDate?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            3 -> {
                return TimePickerDialog(
                    first as TimeAndTextLambda?,
                    second as StateToggleAction?,
                    third as LocalTime?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            4 -> {
                // Generics are erased at runtime, so this cast cannot check the String and Boolean
                // type arguments; a launcher of other types passes here and fails only where its
                // values are used.
                return ShowRationaleDialog(
                    first as Context?,
                    second as ManagedActivityResultLauncher<String?, Boolean?>?,
                    third as (() -> Unit)?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            5 -> {
                return PreviewUiItems.textInvoiceDialog(
                    first as Context?,
                    second as String?,
                    third as (() -> Unit)?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            6 -> {
                return ProductBottomSheetFilters(
                    first as DialogState?,
                    second as OrderViewModel?,
                    third as CustomerFormState?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            7 -> {
                return ProductSheets.productDetailsBottomSheet(
                    first as ProductDetailsState?,
                    second as OrderViewModel?,
                    third as CustomerFormState?,
                    t, updateChangedFlags(changed or 1)
                );
            }

            else -> {
                // Full-width column with optional title and text slots above the padded content box.
                if ((p2 and 0xb xor 2) == 0 && t.skipping) {
                    // Reached only when p2 masked with 0xb equals exactly 2 and the composer
                    // allows skipping, with and and xor applied left to right: a p2 of 2 or 6
                    // skips, while 3 or 10 recomposes.
                    t.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                    t.startReplaceableGroup(-1113030915)
                    // The returned value becomes this node's measure policy in the updater step
                    // below.
                    val policy = androidx.compose.foundation.lazy.grid.a_2.l(
                        Alignment.Companion, Arrangement.Top, t, 0, 1376089394
                    )
                    val density = t.consume(LocalDensity)
                    val direction = t.consume(LocalLayoutDirection)
                    val configuration = t.consume(LocalViewConfiguration)
                    val constructor = ComposeUiNode.Constructor
                    val materializer = materializerOf(modifier)
                    if (t.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    t.startReusableNode()
                    // On first composition a new ComposeUiNode is built from the constructor; on
                    // recomposition the node already recorded at this position is reused.
                    if (t.inserting) {
                        t.createNode(constructor)
                    } else {
                        t.useNode()
                    }
                    t.disableReusing()
                    // Updater.set writes a value on insert or when it differs from the remembered
                    // one, so an unchanged density or policy causes no node update.
                    val updater = Updater<ComposeUiNode>(t)
                    updater.set(policy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(density, ComposeUiNode.SetDensity)
                    updater.set(direction, ComposeUiNode.SetLayoutDirection)
                    updater.set(configuration, ComposeUiNode.SetViewConfiguration)
                    t.enableReusing()
                    // The modifier chain is materialized after the properties are written and
                    // before any child is emitted; the box node below follows the same order.
                    LayoutNodeHelpers.invokeMaterializer(
                        0, materializer, SkippableUpdater<ComposeUiNode>(t), t, 2058660585
                    )
                    t.startReplaceableGroup(276693625)
                    // Each optional slot has its own replaceable group, opened and closed even
                    // when the slot is null, so a title appearing or vanishing does not shift the
                    // slot positions of the text and box after it.
                    t.startReplaceableGroup(-713437140)
                    val title = first as Function2<Composer, Int, Unit>?
                    if (title != null) {
                        // The title composes with LocalContentAlpha set to the high content alpha,
                        // wrapped as a composable lambda keyed for this call site; the text below
                        // uses the same pattern.
                        CompositionLocalProvider(
                            arrayOf<ProvidedValue<*>>(LocalContentAlpha provides ContentAlpha.getHigh(t, 8)),
                            composableLambda(t, -819895880, true, ProvidedContentLambda(title, 0)),
                            t, 56
                        )
                    }
                    t.endReplaceableGroup()
                    t.startReplaceableGroup(-713436824)
                    val text = second as Function2<Composer, Int, Unit>?
                    if (text != null) {
                        CompositionLocalProvider(
                            arrayOf<ProvidedValue<*>>(LocalContentAlpha provides ContentAlpha.getHigh(t, 8)),
                            composableLambda(t, -819892484, true, ProvidedContentLambda(text, 1)),
                            t, 56
                        )
                    }
                    t.endReplaceableGroup()
                    // The box spans the full width and insets its child by 8 dp on every side.
                    val boxModifier = Modifier.fillMaxWidth().padding(8.dp)
                    t.startReplaceableGroup(-1990474327)
                    val boxPolicy = LayoutNodeHelpers.boxMeasurePolicy(Alignment.Companion, false, t, 0, 1376089394)
                    val boxDensity = t.consume(LocalDensity)
                    val boxDirection = t.consume(LocalLayoutDirection)
                    val boxConfiguration = t.consume(LocalViewConfiguration)
                    val boxConstructor = ComposeUiNode.Constructor
                    val boxMaterializer = materializerOf(boxModifier)
                    if (t.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    t.startReusableNode()
                    if (t.inserting) {
                        t.createNode(boxConstructor)
                    } else {
                        t.useNode()
                    }
                    t.disableReusing()
                    val boxUpdater = Updater<ComposeUiNode>(t)
                    boxUpdater.set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    boxUpdater.set(boxDensity, ComposeUiNode.SetDensity)
                    boxUpdater.set(boxDirection, ComposeUiNode.SetLayoutDirection)
                    boxUpdater.set(boxConfiguration, ComposeUiNode.SetViewConfiguration)
                    t.enableReusing()
                    LayoutNodeHelpers.invokeMaterializer(
                        0, boxMaterializer, SkippableUpdater<ComposeUiNode>(t), t, 2058660585
                    )
                    // Content is required: a null third fails the non-null cast here. Its flags
                    // are the stored changed word shifted right by 12 and masked with 0xe, so
                    // 0x6000 gives 6 and 0x3000 gives 2.
                    t.startReplaceableGroup(-1253629305)
                    (third as Function2<Composer, Int, Unit>).invoke(t, changed shr 12 and 0xe)
                    // These ends close the content group, the box's groups and node, then the
                    // column's groups and node, in reverse order of opening; their number must
                    // match every start in this branch.
                    t.endReplaceableGroup()
                    t.endReplaceableGroup()
                    t.endNode()
                    t.endReplaceableGroup()
                    t.endReplaceableGroup()
                    t.endReplaceableGroup()
                    t.endReplaceableGroup()
                    t.endNode()
                    t.endReplaceableGroup()
                    t.endReplaceableGroup()
                }
            }
        }
    }
}
