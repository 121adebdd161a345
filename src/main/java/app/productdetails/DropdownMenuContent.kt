/*
 * Builds dropdown menu entries whose clicks write the chosen value into Compose state owned by the
 * caller. Each constructor records a mode flag and stores its list, target and selection untyped.
 * invoke then casts them back according to that flag, so the pairing each constructor sets must
 * match those casts. An empty list emits no items.
 */
package app.productdetails

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Items of a dropdown menu: one item per material (mode 0) or one item per numeric option (mode 1).
 */
internal class DropdownMenuContent {
    private val mode: Int
    private val items: List<*>
    /**
     * Holds the ProductDetailsState in mode 0 and the menu's expanded flag in mode 1.
     */
    private val target: Any?
    private val selection: MutableState<*>

    internal constructor(categories: List<Int>, selection: MutableState<String>, expanded: MutableState<Boolean>) {
        mode = 1
        items = categories
        this.selection = selection
        target = expanded
    }

    internal constructor(materials: ArrayList<String>, state: ProductDetailsState, materialValue: MutableState<String>, changed: Int) {
        mode = 0
        items = materials
        target = state
        selection = materialValue
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A material click writes the same text to state.group and the shown value, but leaves the
        // expanded flag alone.
        if (mode == 0) {
            val state = target as ProductDetailsState
            val materialValue = selection as MutableState<String>
            for (material in items as List<String>) {
                DropdownMenuItem(
                    text = { Text(material) },
                    onClick = remember(state, material, materialValue) {
                        { state.group.value = material; materialValue.value = material }
                    },
                    leadingIcon = { },
                )
            }
            return
        }
        val modeValue = selection as MutableState<String>
        val expanded = target as MutableState<Boolean>
        // A click on category 3 stores "3" in the selection and sets expanded to false, closing
        // the menu.
        for (category in items as List<Int>) {
            DropdownMenuItem(
                text = { Text(category.toString()) },
                onClick = remember(modeValue, category, expanded) {
                    { modeValue.value = category.toString(); expanded.value = false }
                },
            )
        }
    }
}
