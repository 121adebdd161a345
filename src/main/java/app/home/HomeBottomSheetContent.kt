/*
 * Provides two composable bodies for the home filter UI, chosen by a private kind that is fixed by
 * which public constructor is used. Kind 0 reads the sort, group and filter states and hands them,
 * with four FilterChangeHandler callbacks, to HomeBottomSheetFilters. Kind 1 builds an
 * AnimatedTagRow and shows it in the caller's column inside AnimatedVisibility. The same state
 * fields hold different types in each kind, so each branch casts them.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.animation.AnimatedVisibility
import app.main.UiHelpers
import app.model.settings.StoreData
import app.order.OrderData
import app.viewmodel.OrderViewModel

// kind 0: bottom sheet body with the filter controls; kind 1: sticky header showing the active filters
internal class HomeBottomSheetContent private constructor(
    private val kind: Int,
    private val isVisible: State<*>,
    private val viewModel: OrderViewModel,
    private val sortOption: State<*>,
    private val groupOption: State<*>,
    private val filterText: State<*>,
    private val scope: ColumnScope?,
    private val settings: StoreData?,
) : (Any?, Composer, Int) -> Unit {

    /**
     * Builds kind 1. Settings stays null because that branch never reads it, and filterText must
     * be a MutableState because the branch casts it to one.
     */
    constructor(
        scope: ColumnScope,
        isVisible: State<*>,
        filterText: MutableState<*>,
        viewModel: OrderViewModel,
        sortOption: State<*>,
        groupOption: State<*>,
    ) : this(
        kind = 1,
        isVisible = isVisible,
        viewModel = viewModel,
        sortOption = sortOption,
        groupOption = groupOption,
        filterText = filterText,
        scope = scope,
        settings = null,
    )

    /**
     * Builds kind 0. Scope stays null and settings is required, so the requireNotNull in that
     * branch always holds.
     */
    constructor(
        viewModel: OrderViewModel,
        settings: StoreData,
        isVisible: State<*>,
        sortOption: State<*>,
        groupOption: State<*>,
        filterText: State<*>,
    ) : this(
        kind = 0,
        isVisible = isVisible,
        viewModel = viewModel,
        sortOption = sortOption,
        groupOption = groupOption,
        filterText = filterText,
        scope = null,
        settings = settings,
    )

    override fun invoke(receiver: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // When the changed bits masked with 0x51 equal 16 and the composer is skipping,
                // the previous output is kept and no state below is read.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else UiHelpers.invokeComposable(composer, changed) {
                    // In this kind isVisible must hold a Boolean, sortOption and filterText
                    // Strings, and groupOption a Boolean, or the casts throw.
                    val isVisibleSheet = isVisible.value as Boolean
                    val currentSort = sortOption.value as String
                    val currentState = groupOption.value as Boolean
                    val queryT = filterText.value as String

                    val currentStates = viewModel
                    val btnSort = FilterChangeHandler(currentStates, 0)
                    val btnFilter = FilterChangeHandler(currentStates, 1)
                    val btnTimeMode = FilterChangeHandler(currentStates, 2)
                    val btnStateMode = FilterChangeHandler(currentStates, 3)

                    HomeBottomSheetFilters(
                        isVisibleSheet,
                        currentStates,
                        requireNotNull(settings),
                        currentSort,
                        currentState,
                        queryT,
                        btnSort,
                        btnFilter,
                        btnTimeMode,
                        btnStateMode,
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else UiHelpers.invokeComposable(composer, changed) {
                    // The comparison is case-sensitive: "all" hides the row and "All" shows it. A
                    // null value also shows it, because a null receiver equals only null.
                    val showFilters = !(isVisible.value as String?).equals("all", false)
                    @Suppress("UNCHECKED_CAST")
                    val filterChips = AnimatedTagRow(
                        filterText as MutableState<Map<String, List<OrderData>>>,
                        viewModel,
                        sortOption as State<String>,
                        isVisible as State<String>,
                        groupOption as State<Boolean>,
                    )
                    // Only the kind 1 constructor sets scope, and this branch needs it non-null to
                    // call the column-scoped AnimatedVisibility.
                    with(requireNotNull(scope)) {
                        AnimatedVisibility(showFilters) {
                            filterChips.invoke(this)
                        }
                    }
                }
            }
        }
    }
}
