/*
 * Effect body that keeps the view model's selected option pointing at a key of the current map. It
 * writes whether the map is empty into emptyState. When the map has keys but the selected value is
 * not among them, it calls onOptionSelected with the first key in the map's key-set iteration
 * order. invoke copies the instance through create and runs that copy once.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;
import app.viewmodel.OrderViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapEmptinessEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState emptyState;
    public final MutableState mapState;
    public final OrderViewModel viewModel;
    public final State selectedState;

    public MapEmptinessEffect(MutableState emptyState, MutableState mapState, OrderViewModel viewModel, State selectedState, Continuation continuation) {
        super(2, continuation);
        this.emptyState = emptyState;
        this.mapState = mapState;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        OrderViewModel viewModel = this.viewModel;
        State selectedState = this.selectedState;
        return new MapEmptinessEffect(this.emptyState, this.mapState, viewModel, selectedState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MapEmptinessEffect) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // emptyState is written on every run, including true for an empty map, in which case
        // nothing else happens.
        Boolean isEmpty = ((Map) this.mapState.getValue()).isEmpty();
        this.emptyState.setValue(isEmpty);
        if (!((Map) this.mapState.getValue()).isEmpty()) {
            // For a map with keys "A" then "B" and selection "C", onOptionSelected receives "A";
            // with selection "B" no call is made.
            String firstKey = (String) CollectionsKt.first((Iterable) ((Map) this.mapState.getValue()).keySet());
            // Fall back to the first option when the current selection is no longer present
            if (!((Map) this.mapState.getValue()).keySet().contains((String) this.selectedState.getValue())) {
                this.viewModel.onOptionSelected(firstKey);
            }
        }

        return Unit.INSTANCE;
    }
}
