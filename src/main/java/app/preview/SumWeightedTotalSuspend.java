/*
 * Coroutine body that computes an order total as the sum of price times count over a list of
 * ProductOrderData, then stores it as a Double in a mutable state. Both strings are parsed on
 * every item, and any field that does not parse counts as zero. invoke performs the whole sum
 * immediately on a copy made by create.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;

import app.order2.ProductOrderData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SumWeightedTotalSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State itemsState;
    public final MutableState totalState;

    /**
     * The total state comes before the items state, and create passes them in this same order.
     */
    public SumWeightedTotalSuspend(Continuation continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.itemsState = state;
        this.totalState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SumWeightedTotalSuspend(continuation, this.totalState, this.itemsState);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SumWeightedTotalSuspend instance = (SumWeightedTotalSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The items state must hold a List of ProductOrderData; a different type throws at the
            // cast or when an element is cast.
            Iterator it = ((List) this.itemsState.getValue()).iterator();
            double total = 0;
            while (it.hasNext()) {
                ProductOrderData product = (ProductOrderData) it.next();
                Double price = StringsKt.toDoubleOrNull(product.getPrice());
                double priceVal = price != null ? price.doubleValue() : 0.0;
                Double count = StringsKt.toDoubleOrNull(product.getCount());
                double countVal = count != null ? count.doubleValue() : 0.0;
                // Example: price "2.5" with count "4" adds 10.0, while price "3" with count "x"
                // adds 0.0, because the unparsed count becomes zero and zeroes the product.
                total += priceVal * countVal;
            }

            // The state is written only after every item has been processed, so the total never
            // shows a partial sum.
            this.totalState.setValue(total);
        } catch (NumberFormatException e) {
        }
        return Unit.INSTANCE;
    }
}
