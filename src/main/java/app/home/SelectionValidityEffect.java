/*
 * Effect body that sets validState to true when there is nothing to show for the selected key and
 * to false otherwise, judged from the map in mapState and the key in selectedState. It runs once
 * per launch through create and invoke.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionValidityEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState validState;
    public final MutableState mapState;
    public final State selectedState;

    public SelectionValidityEffect(MutableState validState, MutableState mapState, State selectedState, Continuation continuation) {
        super(2, continuation);
        this.validState = validState;
        this.mapState = mapState;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState mapState = this.mapState;
        State selectedState = this.selectedState;
        return new SelectionValidityEffect(this.validState, mapState, selectedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectionValidityEffect) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean isEmpty = ((Map) this.mapState.getValue()).isEmpty();
        // True when the map is empty or the selected key maps to an empty list
        boolean noItems = true;
        // For a map {"A": []}, selection "A" gives true, and for {"A": ["x"]} it gives false. A
        // selection "B" missing from the map gives false, as does "A" mapped to null.
        if (!isEmpty) {
            Set keys = ((Map) this.mapState.getValue()).keySet();
            if (keys.contains((String) this.selectedState.getValue())) {
                List items = (List) ((Map) this.mapState.getValue()).get((String) this.selectedState.getValue());
                // A null list counts as having items, so only a present, empty list keeps noItems
                // true.
                if (items == null || !items.isEmpty()) {
                    noItems = false;
                }
            } else {
                noItems = false;
            }
        }

        // Boxed because MutableState holds objects; the value is written on every run.
        Boolean noItemsValue = noItems;
        this.validState.setValue(noItemsValue);
        return Unit.INSTANCE;
    }
}
