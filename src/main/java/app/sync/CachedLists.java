/*
 * Process-wide static state: list fields that stay null until some code assigns them, a selection
 * count starting at 0, and a state flow whose value starts at 0.
 */
package app.sync;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.List;

public abstract class CachedLists {
    public static List cartItems;
    public static List favoriteItems;
    public static List historyItems;
    public static List pendingItems;
    public static List completedItems;
    public static List archivedItems;
    public static List draftItems;
    public static List recentItems;
    public static ArrayList searchResults;
    public static int selectedCount;
    public static final MutableStateFlow<Integer> refreshSignal = StateFlowKt.MutableStateFlow(0);
}
