/*
 * Packs several unrelated callbacks and composable bodies into one class that keeps four untyped
 * holders and an integer kind. The two secondary constructors build kinds 1 and 2, each with its
 * holders in fixed slots; every other kind relies on the primary constructor. Used as a (String,
 * String) -> Unit, it runs the kind 1 save without checking kind. The composable invoke branches
 * on kind and casts each holder to the type that branch expects, so a holder of the wrong class
 * fails with ClassCastException at its first cast.
 */
package app.drawer

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import animations.ModifierStoreSettingsTabTarget
import animations.showStyle
import app.message.step.EmptyTrailingIconContent
import app.productlist.TabClickAction
import app.signup.AuthActionLambda
import app.ui.compat.ViewUtilsCompat
import app.ui.storesettings.StoreSettingsCallbackLambda
import app.viewmodel.OrderViewModel
import app.viewmodel.SaveProductOrderJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.canopas.lib.showcase.IntroShowcaseState
import com.canopas.lib.showcase.introShowCaseTarget
import com.welralix.oms.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.BufferedSource
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

/**
 * Consolidates multiple lambda implementations for drawer and other composables,
 * selected by [kind].
 */
class ScreenLambda(
    val stateHolder: Any?,
    val listHolder: Any?,
    val ownerHolder: Any?,
    val extraHolder: Any?,
    val kind: Int
) : (String, String) -> Unit {
    /**
     * Kind 1 slots: the id state goes to stateHolder, the open flag to listHolder, the view model
     * to ownerHolder and the tag state to extraHolder. The plain invoke reads them back from
     * exactly these slots.
     */
    constructor(
        idState: MutableState<String>,
        openState: MutableState<Boolean>,
        tagState: State<String>,
        viewModel: OrderViewModel
    ) : this(idState, openState, viewModel, tagState, 1)

    /**
     * Kind 2 slots differ from the parameter order: the page state goes to stateHolder, the titles
     * to listHolder, then come the scope and the pager state. Branch 2 casts them back in this
     * arrangement.
     */
    constructor(
        tabTitles: List<String>,
        pageIndex: MutableState<Int>,
        coroutineScope: CoroutineScope,
        pagerState: PagerState
    ) : this(pageIndex, tabTitles, coroutineScope, pagerState, 2)

    /**
     * Kind 1 is a plain callback: the confirm of the quantity dialog (ProductSelectionDialog) of
     * an order's product line, with the price and count typed there.
     */
    override fun invoke(first: String, second: String) {
        val fprice = first as String
        val fcount = second as String
        // The time is taken on the calling thread when the confirm fires, so it records the moment
        // of confirming, to the minute, not the moment the save ends.
        val strDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
        // The holder values are read here, before the coroutine starts, so the save and the
        // refresh use the id and tag as they were at confirm time, even if the states change
        // afterwards.
        val str = (stateHolder as MutableState<String>).value
        val tag = (extraHolder as State<String>).value
        val vm = ownerHolder as OrderViewModel
        // The save runs in the view model scope and outlives this composable. The refresh
        // waits for the save; the other lines after it run without waiting.
        vm.viewModelScope.launch {
            // Only the save runs on Dispatchers.IO. fetchDataAsync runs after withContext returns,
            // back on the dispatcher of the view model scope. If the save throws, the refresh is
            // skipped and the exception goes to the view model scope.
            withContext(Dispatchers.IO) { SaveProductOrderJob(vm, str, fprice, fcount, strDate).save() }
            ViewUtilsCompat.fetchDataAsync(vm, tag)
        }
        // Both writes happen at once, so saveLive turns false and the open flag in listHolder
        // closes while the save may still be running.
        vm.saveLive.value = false
        (listHolder as MutableState<Boolean>).value = false
    }

    @Composable
    public operator fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Keyed on all four holders, remember rebuilds the AuthActionLambda only when one
                // of them changes identity. Otherwise TextButton gets the same onClick instance on
                // every recomposition.
                val onClick: () -> Unit = remember(stateHolder, listHolder, ownerHolder, extraHolder) {
                    AuthActionLambda(ownerHolder as (String) -> Unit, extraHolder as () -> Unit, stateHolder as MutableState<*>, listHolder as MutableState<*>, 3)
                }
                TextButton(onClick = onClick, content = ComposeNodeHelper.confirmButtonContent)
            }
            // Hands off to the plain (String, String) overload, so both arguments must be Strings
            // or the casts throw.
            1 -> invoke(first as String, second as String)
            2 -> {
                // One Tab is built per title, and a tab is selected when the page state equals its
                // index. The literal titles Default and All are swapped for localized strings; all
                // other titles are shown as they are.
                val tabState = stateHolder as MutableState<Int>
                (listHolder as List<String>).forEachIndexed { index, title ->
                    val originalTitle = when(title) {
                        "Default" -> stringResource(id = R.string.lambda_default)
                        "All" -> stringResource(id = R.string.lambda_all)
                        else -> title
                    }
                    Tab(
                        selected = tabState.value == index,
                        onClick = TabClickAction(index, ownerHolder as CoroutineScope, tabState, extraHolder as PagerState)::invoke,
                        text = EmptyTrailingIconContent(originalTitle, 1)
                    )
                }
            }
            3 -> {
                // Tabs follow the iteration order of the map's values. The index used for
                // selection, the showcase target and the click callback is the position in that
                // order.
                val tabMap = stateHolder as Map<*, String>
                tabMap.values.toList().forEachIndexed { index, title ->
                    val isSelected = (ownerHolder as State<Int>).value == index
                    val typography = listHolder as IntroShowcaseState
                    // Index 2 gets no showcase target. Index 0 gets the promo texts, and every
                    // other index (1, and 3 onward if present) gets the products texts.
                    val tabModifier = if (index == 2) {
                        Modifier
                    } else {
                        val targetTitle: String
                        val targetDescription: String
                        if (index == 0) {
                            targetTitle = stringResource(id = R.string.lambda_promo_target_title)
                            targetDescription = stringResource(id = R.string.lambda_promo_target_desc)
                        } else {
                            targetTitle = stringResource(id = R.string.lambda_products_target_title)
                            targetDescription = stringResource(id = R.string.lambda_products_target_desc)
                        }
                        // The tab index is passed as the target index to the IntroShowcaseState
                        // taken from listHolder. With three tabs, this registers targets 0 and 1.
                        Modifier.introShowCaseTarget(typography, index, showStyle()) {
                            ModifierStoreSettingsTabTarget(targetTitle, targetDescription)(this)
                        }
                    }
                    Tab(
                        selected = isSelected,
                        onClick = StoreSettingsCallbackLambda(extraHolder as OrderViewModel, index, 0),
                        modifier = tabModifier,
                        text = EmptyTrailingIconContent(title, 3)
                    )
                }
            }
            else -> {
                // In this branch, first is the header id of the extra field and second is its data
                // size. A null argument makes the !! throw NullPointerException. Any other header
                // id reads nothing from the source.
                val kindInt = (first as Number?)?.toInt()!!
                val headerSize = (second as Number?)?.toLong()!!
                // 21589 (0x5455) is the zip extended timestamp extra field
                if (kindInt == 21589) {
                    // At least one byte is needed for the flags byte itself.
                    if (headerSize < 1) throw IOException("bad zip: extended timestamp extra too short")
                    val reader = stateHolder as BufferedSource
                    // Bits 1, 2 and 4 of the flags byte say which 4-byte little-endian times
                    // follow, in the order modification, access, creation.
                    val b = reader.readByte().toInt()
                    val hasModtime = (b and 1) == 1
                    val hasAtime = (b and 2) == 2
                    val hasCtime = (b and 4) == 4
                    // len counts the flags byte plus 4 for each time present. Flags 0x07 need 13
                    // bytes and flags 0x01 need 5, and a smaller size throws before any time is
                    // read.
                    var len = 1L
                    if (hasModtime) len += 4
                    if (hasAtime) len += 4
                    if (hasCtime) len += 4
                    if (headerSize < len) throw IOException("bad zip: extended timestamp extra too short")
                    // Each stored time is in Unix seconds, and multiplying by 1000L as a Long
                    // turns it into milliseconds without Int overflow. readIntLe is signed, so
                    // times before 1970 come out negative. Results go to the ObjectRef for each
                    // kind: modification to listHolder, access to ownerHolder, creation to
                    // extraHolder.
                    if (hasModtime) (listHolder as Ref.ObjectRef<Long>).element = 1000L * reader.readIntLe()
                    if (hasAtime) (ownerHolder as Ref.ObjectRef<Long>).element = 1000L * reader.readIntLe()
                    if (hasCtime) (extraHolder as Ref.ObjectRef<Long>).element = 1000L * reader.readIntLe()
                }
            }
        }
    }
}
