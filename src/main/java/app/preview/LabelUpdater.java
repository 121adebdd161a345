/*
 * Formats an order item's date into a display string and stores it in a Compose mutable state, so
 * a label reading that state shows the formatted date. Each invoke builds a fresh instance through
 * create with the same item, flags and state. The body finishes without suspending.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.order.OrderData;
import app.ui.compat.ViewUtilsCompat;
import kotlin.Unit;

public final class LabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState labelState;
    /**
     * Passed as the second argument to formatDateAndTime, which decides its effect on the output.
     */
    public final boolean showUnit;
    public final boolean showSymbol;
    public final OrderData item;

    public LabelUpdater(OrderData item, boolean showUnit, boolean showSymbol, MutableState labelState, Continuation continuation) {

        super(2, continuation);

        this.item = item;
        this.showUnit = showUnit;
        this.showSymbol = showSymbol;
        this.labelState = labelState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new LabelUpdater(item, showUnit, showSymbol, labelState, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((LabelUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // The item's date is read only when the body runs, so a later change to the item shows up
        // only after another run.
        String formattedDate = ViewUtilsCompat.Companion.formatDateAndTime(item.getDate(), showUnit);

        labelState.setValue(formattedDate);

        return Unit.INSTANCE;

    }

}
