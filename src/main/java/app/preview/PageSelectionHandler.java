/*
 * Turns a pending selection flag into one callback call. The trigger state gates the work, the
 * index state picks an entry from options, and the busy state is raised before the callback is
 * told. When the trigger is false the body does nothing, so running it again without setting the
 * trigger first has no effect. The body never suspends, so all state writes happen within one run.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.db.storedata.StepsDataForOrder;
import kotlinx.coroutines.CoroutineScope;
import app.message.step.MessageStepLambda;
import kotlin.Unit;

public final class PageSelectionHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String selectedLabel; public final MutableState triggerState;
    public final MutableState indexState; public final MutableState busyState;
    /**
     * options is expected to hold StepsDataForOrder items, and onSelect takes three arguments
     * whose result is ignored.
     */
    public final List options; public final Function3 onSelect;

    public PageSelectionHandler(List options, MessageStepLambda onSelect, String selectedLabel, MutableState triggerState, MutableState indexState, MutableState busyState, Continuation continuation) {

        super(2, continuation);

        this.options = options;
        this.onSelect = onSelect;
        this.selectedLabel = selectedLabel;
        this.triggerState = triggerState;
        this.indexState = indexState;
        this.busyState = busyState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new PageSelectionHandler(options, (MessageStepLambda) onSelect, selectedLabel, triggerState, indexState, busyState, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((PageSelectionHandler) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // On trigger: mark busy, report the selected index with its done flag, then reset the trigger.
        if (((Boolean) triggerState.getValue()).booleanValue()) {

            // The index state must hold a number from zero up to one less than the list size. Any
            // other index makes get throw before busy or the callback is touched.
            StepsDataForOrder selectedItem = (StepsDataForOrder) options.get(((Number) indexState.getValue()).intValue());

            busyState.setValue(Boolean.TRUE);
            onSelect.invoke(new Integer(((Number) indexState.getValue()).intValue()), (Object) selectedItem.getDone(), selectedLabel);
            // The trigger is cleared last, so it is reset only after the callback returns. If the
            // callback throws, the trigger stays true.
            triggerState.setValue(Boolean.FALSE);

        }

        return Unit.INSTANCE;

    }

}
