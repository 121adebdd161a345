/*
 * Shows an editable product form whose values are seeded from the order view model's selected
 * product, inside a bottom-sheet scaffold whose sheet is hidden until the user taps the content.
 * All form values live in one remembered ProductDetailsState holder; the text fields, the group
 * dropdown and the switch write straight into its inner states. A keyed effect copies the stored
 * product into those states once the product list and the selected id line up. A back handler
 * resets the holder and pops the navigation stack.
 */
package app.productdetails

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.billing.AppConstants
import app.core.CommonUtils
import customer.ui.BottomSheetContent
import app.product.ProductData
import app.viewmodel.OrderViewModel
import kotlinx.coroutines.launch

/**
 * Observes the product list, the selected id and store settings from the view model and renders
 * the form; enabled only disables the name, unit and price fields, while the group field and the
 * switch stay editable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailsScreen(
    navController: NavController,
    viewModel: OrderViewModel,
    enabled: Boolean,
) {
    val isReadOnly = !enabled
    // Set once the back press has been handled
    var isLeaving by remember { mutableStateOf(false) }
    // Used only by ProductDetailsActions below.
    val context = LocalContext.current

    // Same LiveData as allOrders; this copy feeds the group dropdown's choices.
    val currentProducts by viewModel.weeklyLive.observeAsState(initial = emptyList())
    // Reads "0" until the LiveData emits; observing it here makes the screen recompose when the
    // selected id changes.
    val currentOrderIndex by viewModel.selectedProductId.observeAsState("0")
    val storeData by viewModel.storeDataLive.observeAsState(
        initial = AppConstants.defaultSettings
    )
    val coroutineScope = rememberCoroutineScope()

    // Used only to look up the product whose id matches the selected id.
    val allOrders by viewModel.weeklyLive.observeAsState(initial = emptyList<ProductData>())

    // observeAsState yields a nullable value, so a null emission also falls back to the default
    // settings.
    val settings = storeData ?: AppConstants.defaultSettings

    // A single holder lets the back handler swap in a fresh ProductDetailsState in one assignment;
    // edits change only the inner states, so the holder itself stays the same object while typing.
    val productDetailState = remember { mutableStateOf(ProductDetailsState()) }
    val scaffoldState = rememberBottomSheetScaffoldState()

    val isOrderIndexLoaded = viewModel.selectedProductId.value != "null"
    // First product whose id equals the selected id, or null. Example: before the list emits it is
    // empty, so this is null and the effect does nothing; once the list holds a product with that
    // id, the key changes from null to that id and the effect runs.
    val orderToLoad = allOrders.find { it.id == currentOrderIndex }

    // This block runs when the loaded state or the found order's id changes, so the five fields are
    // filled from the stored order once per order rather than on every recomposition.
    LaunchedEffect(isOrderIndexLoaded, orderToLoad?.id) {
        // With no matching product the form keeps whatever values its states already hold.
        if (isOrderIndexLoaded && orderToLoad != null) {
            productDetailState.value.name.value = orderToLoad.name
            productDetailState.value.unit.value = orderToLoad.unit
            productDetailState.value.price.value = orderToLoad.price
            productDetailState.value.group.value = orderToLoad.group
            productDetailState.value.isEnabled.value = orderToLoad.isActive
        }
    }

    Column {
        // Placed above the scaffold, so it is not covered by the bottom sheet; it receives the
        // holder's current state object and the selected id.
        CommonUtils.ProductDetailsActions(productDetailState.value, viewModel, currentOrderIndex, context, navController)
        // A peek height of 0 keeps the sheet fully hidden until it is expanded; the sheet content
        // gets the settings and the whole state holder cast to MutableState<Any>.
        BottomSheetScaffold(
            sheetContent = {
                with(BottomSheetContent(2,
                    viewModel = viewModel,
                    onApply = settings,
                    ctx = productDetailState as androidx.compose.runtime.MutableState<Any>,
                )) { invoke() }
            },
            scaffoldState = scaffoldState,
            sheetPeekHeight = 0.dp,
            modifier = Modifier.pointerInput(Unit) {
                // Any tap on the scaffold expands the sheet; expand() suspends while animating, so
                // it runs in the remembered coroutine scope.
                detectTapGestures {
                    coroutineScope.launch { scaffoldState.bottomSheetState.expand() }
                }
            },
            content = { paddingValues ->
                val details = productDetailState.value
                Column(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                ) {
                    // Stacks the form rows with 16dp between them, centred horizontally.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Shows ButtonContentSlots.nameRequired under the field only while
                        // nameError is true; typing does not reset that flag here.
                        OutlinedTextField(
                            value = details.name.value,
                            onValueChange = { newValue ->
                                details.name.value = newValue
                            },
                            label = { Text("Product") },
                            supportingText = if (details.nameError.value) ButtonContentSlots.nameRequired else null,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                            singleLine = true,
                            enabled = !isReadOnly, // Field is disabled if isReadOnly
                            shape = RoundedCornerShape(16.dp)
                        )

                        // Same pattern as the name field, driven by unitError.
                        OutlinedTextField(
                            value = details.unit.value,
                            onValueChange = { newValue ->
                                details.unit.value = newValue
                            },
                            label = { Text("Unit") },
                            supportingText = if (details.unitError.value) ButtonContentSlots.unitRequired else null,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                            singleLine = true,
                            enabled = !isReadOnly,
                            shape = RoundedCornerShape(16.dp)
                        )
                        // Price is kept as raw text with no error slot, so any string the user
                        // types is stored as is.
                        OutlinedTextField(
                            value = details.price.value,
                            onValueChange = { newValue ->
                                details.price.value = newValue
                            },
                            label = { Text("Price") },
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp),
                            singleLine = true,
                            enabled = !isReadOnly,
                            shape = RoundedCornerShape(16.dp)
                        )


                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp)
                        ) {
                            // Passes a copy of the product list; the dropdown builds its group
                            // choices from it.
                            DropdownExample(ArrayList(currentProducts), details)
                        }

                        // Writes isEnabled directly and ignores isReadOnly; its initial value
                        // comes from the stored product's isActive.
                        SwitchRow2(
                            label = "Enabled",
                            checked = details.isEnabled.value,
                            onCheckedChange = { details.isEnabled.value = it },
                        )
                    }
                }
            }
        )
    }

    // Back handler: clears the form and leaves the screen
    BackHandler {
        // The flag stops a second back press from popping twice before this composable leaves
        // composition.
        if (!isLeaving) {
            isLeaving = true
            // Replaces the whole holder instead of clearing each field, so every inner state
            // starts over.
            productDetailState.value = ProductDetailsState()
            navController.popBackStack()
        }
    }
}

/**
 * Lets the user type a group or pick one from a menu opened by a button; the menu offers "None",
 * which clears the group, followed by each distinct non-blank group among the given products, and
 * every choice writes productDetailState.group and closes the menu. Example: groups "Fruit", "",
 * "Fruit", "Dairy" give the menu items None, Fruit, Dairy, since toSet keeps first-seen order and
 * the blank entry is filtered out.
 */
@Composable
fun DropdownExample(customers: ArrayList<ProductData>,
    productDetailState: ProductDetailsState,) {


    // State to control the dropdown visibility
    var expanded by remember { mutableStateOf(false) }

    // State to hold the selected item
    var selectedItem by remember { mutableStateOf("") }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        // Weights 2 and 1 give the text field two thirds of the row and the button one third.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // These two should be on the same line
            OutlinedTextField(
                value = productDetailState.group.value,
                onValueChange = { newValue ->
                    productDetailState.group.value = newValue
                },
                label = { Text("Group") },
                leadingIcon = { Icon(imageVector = Icons.Filled.List, contentDescription = null) },
                textStyle = TextStyle(textDirection = TextDirection.Content),
                shape = RoundedCornerShape(16.dp),
                modifier = Modifier.weight(2f)
            )

            // Button for the dropdown trigger
            TextButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.weight(1f) // Gives the button a defined space
            ) {
                // The same label is shown whether the menu is open or closed.
                Text("Select an Option")
            }
        }

        // Leaves a gap between the row and the menu.
        Spacer(Modifier.height(8.dp))

        // Dropdown menu content
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Distinct, non-blank groups of the given items
            val customerNameList = customers.map { it.group }.filter { it.isNotBlank() }.toSet()

            // 1. Add the "None" option explicitly, ensuring the user can clear the field.
            DropdownMenuItem(
                text = { Text("None") },
                onClick = {
                    // Clear the group and close the menu
                    productDetailState.group.value = ""
                    expanded = false
                }
            )

            // 2. Add all filtered names from the distinct set
            customerNameList.forEach { name ->
                // Use DropdownMenuItem for user interaction
                DropdownMenuItem(
                    text = { Text(name) },
                    onClick = {
                        // Assign the selected name to the mutable state
                        productDetailState.group.value = name

                        // Close the dropdown menu after a selection
                        expanded = false
                    }            )
            }
        }
    }
}
/**
 * Stateless labelled switch: the caller owns the checked value and must update it in
 * onCheckedChange, or the switch will not move.
 */
@Composable
fun SwitchRow2(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Not full width, so the label and switch sit together at the start of the row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Fixed 16dp gap between the label and the switch.
        Spacer(Modifier.width(16.dp))
        // Uses the theme's default switch colours.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors()
        )
    }
}
