/*
 * Sums price times count over the product orders held in a Compose state and writes the total into
 * a mutable state as a Double. Prices and counts are strings parsed to doubles. The total is
 * recomputed from the whole current list on every run, never adjusted step by step. The body runs
 * to completion without suspending, and create copies both states into each new instance.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import app.order2.ProductOrderData;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class TotalAmountCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState totalState;
    public final State itemsState;

    public TotalAmountCollector(Continuation continuation, MutableState totalState, State itemsState) {
        super(2, continuation);

        this.totalState = totalState;
        this.itemsState = itemsState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new TotalAmountCollector(continuation, totalState, itemsState);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((TotalAmountCollector) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        try {

            double sum = 0.0;

            // The items state must hold a List of ProductOrderData. An empty list leaves sum at
            // 0.0, which is still written.
            Iterator iterator = ((List) itemsState.getValue()).iterator();

            while (iterator.hasNext()) {

                ProductOrderData item = (ProductOrderData) iterator.next();

                // Missing or unparseable price and count values count as zero.
                Double parsedPrice = StringsKt.toDoubleOrNull(item.getPrice());
                double priceValue = parsedPrice != null ? parsedPrice.doubleValue() : 0.0;

                Double parsedCount = StringsKt.toDoubleOrNull(item.getCount());
                double countValue = parsedCount != null ? parsedCount.doubleValue() : 0.0;

                // Example: price "2.5" with count "4" adds 10.0, while price "abc" with count "3"
                // adds 0.0.
                double lineTotal = priceValue * countValue;

                sum = sum + lineTotal;

            }

            // The total is written only after the whole list is summed, so readers never see a
            // partial sum. If a NumberFormatException escapes the loop, the previous total is
            // kept.
            totalState.setValue(new Double(sum));

        } catch (NumberFormatException exception) { }

        return Unit.INSTANCE;

    }

}
