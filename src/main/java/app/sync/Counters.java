/*
 * Process-wide static counter, starting at 0, beside a state flow whose value also starts at 0.
 */
package app.sync;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class Counters {
    public static int counter;
    public static final MutableStateFlow<Integer> refreshTrigger = StateFlowKt.MutableStateFlow(0);
}
