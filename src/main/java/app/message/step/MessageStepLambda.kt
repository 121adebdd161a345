/*
 * Backs two different Compose callbacks for the message step screen with one three-argument
 * function class, and the constructor used decides which. One builds dropdown menu items whose
 * clicks go to AuthActionLambda. The other reacts to a step being toggled. It reads the step list
 * from state and records the selected index. It then launches view-model coroutines on stepWriter
 * that save an entry, mark the order fulfilled or update its text, and store the step's new done
 * flag with a timestamp, and it closes the step dialog.
 */
package app.message.step

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import app.signup.AuthActionLambda
import app.db.storedata.StepsDataForOrder
import app.preview.readStateText4
import app.viewmodel.MarkOrderFulfilled
import app.viewmodel.OrderViewModel
import app.viewmodel.SaveEntryCoroutine
import app.viewmodel.UpdateOrderText
import app.viewmodel.UpdateStepsForOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Fields are reused per kind: for kind 0, items is the label list, stepsState the text state and
 * extra the focus requester; for kind 1, items is the OrderViewModel and extra the state holding
 * the order id.
 */
class MessageStepLambda private constructor(
    private val kind: Int,
    private val items: Any,
    private val selectedIndex: MutableState<*>,
    private val stepsState: State<*>,
    private val extra: Any
) : Function3<Any?, Any?, Any?, Unit> {

    constructor(
        items: List<String>,
        selectedIndex: MutableState<*>,
        stepsState: MutableState<*>,
        requester: FocusRequester
    ) : this(0, items, selectedIndex, stepsState, requester)

    constructor(
        viewModel: OrderViewModel,
        stepsState: State<List<StepsDataForOrder>>,
        selectedIndex: MutableState<Int?>,
        orderIdState: State<*>
    ) : this(1, viewModel, selectedIndex, stepsState, orderIdState)

    // Kind 0 fills the dropdown menu; kind 1 handles a step being marked done or undone.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // Here p2 and p3 must be the composer and change mask, so this branch works only when
            // invoked from composition; p1 is not read.
            0 -> app.main.UiHelpers.invokeComposable(p2 as androidx.compose.runtime.Composer, (p3 as Number).toInt()) {
                for (entry in items as List<*>) {
                    val item = entry as String
                    val textState = stepsState as MutableState<*>
                    val requester = extra as FocusRequester
                    // Each item's click handler is remembered and rebuilt only when the selected
                    // index, label, text state or requester changes.
                    val onClickHandler = remember(
                        selectedIndex,
                        item,
                        textState,
                        requester
                    ) {
                        AuthActionLambda(
                            item, requester,
                            selectedIndex, textState, 5
                        )
                    }

                    DropdownMenuItem(
                        text = { Text(item) },
                        onClick = onClickHandler
                    )
                }
            }
            else -> {
                // p1 is the step's position in the unsorted list and p2 its current done flag; the
                // flag stored at the end is its negation.
                val index = (p1 as Number).toInt()
                val done = p2 as Boolean
                @Suppress("UNUSED_VARIABLE")
                val percentProgress = p3 as String

                @Suppress("UNCHECKED_CAST")
                val stepsSnapshot = stepsState.value as List<StepsDataForOrder>
                // An index outside the snapshot throws IndexOutOfBoundsException before anything
                // is written.
                val step = stepsSnapshot[index]
                @Suppress("UNCHECKED_CAST")
                (selectedIndex as MutableState<Int?>).value = index

                val viewModel = items as OrderViewModel
                val orderId = readStateText4(extra as State<*>)
                val stepId = step.id

                val sortedSteps = stepsSnapshot.sortedBy { it.rank }

                // A step whose flag is false is becoming done. Example: ranks 1 and 2 done, rank 3
                // toggled; 3 exceeds 2, so an entry is saved, and the remaining steps are all
                // done, so the order is marked fulfilled.
                if (!done) {
                    val previousDone = sortedSteps
                        .filter { it.done }
                        .maxByOrNull { it.rank }

                    // Only a step ranked past the last completed one is saved as the new entry.
                    if (previousDone == null ||
                        step.rank > previousDone.rank
                    ) {
                        viewModel.viewModelScope.launch(
                            viewModel.stepWriter,
                            block = SaveEntryCoroutine(
                                viewModel,
                                orderId,
                                step,
                                null
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }

                    // Removal uses equals, so any entry equal to step is excluded; for a
                    // single-step order remaining is empty and the order is fulfilled at once.
                    val remaining = sortedSteps.filter {
                        it != step
                    }

                    if (remaining.isEmpty() || remaining.all { it.done }) {
                        viewModel.viewModelScope.launch(
                            viewModel.stepWriter,
                            block = MarkOrderFulfilled(
                                viewModel,
                                orderId,
                                null
                            ) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    // Unchecking sets the order text to the name of the highest-ranked other done
                    // step, e.g. unchecking rank 2 with rank 1 done shows rank 1's name; with none
                    // done it falls back to a fixed text, Persian when isPersian is true.
                    val updatedPrevious = sortedSteps
                        .filter { it.done && it != step }
                        .maxByOrNull { it.rank }

                    val nextText = if (updatedPrevious != null) {
                        updatedPrevious.name
                    } else if ((viewModel.isPersian.value as Boolean)) {
                        "منتظر اقدام"
                    } else {
                        "Awaiting Action"
                    }

                    viewModel.viewModelScope.launch(
                        viewModel.stepWriter,
                        block = UpdateOrderText(
                            viewModel,
                            orderId,
                            nextText,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }

                // Local time at minute precision in 24-hour form, saved alongside the step's new
                // flag.
                val formattedDate = LocalDateTime.now().format(
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
                )

                // Runs in both branches; each write is its own coroutine on stepWriter, and this
                // method returns without waiting for any of them.
                viewModel.viewModelScope.launch(
                    viewModel.stepWriter,
                    block = UpdateStepsForOrder(
                        viewModel,
                        stepId,
                        formattedDate,
                        !done,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )

                // The dialog closes immediately, whether or not the launched writes succeed.
                viewModel.showStepDialog.value = false
            }
        }
    }
}
