/*
 * Coroutine body that adds up the amount strings of a list of PaymentRecord items and stores the
 * sum as a Double in a total state. Each amount is parsed on its own, and any that does not parse
 * counts as zero, so one bad entry cannot stop the total. invoke runs the sum at once on a copy
 * made by create.
 */
package app.preview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.List;

import app.model.orders.PaymentRecord;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class SumAmountsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State itemsState;
    public final MutableState totalState;

    public SumAmountsSuspend(Continuation continuation, MutableState mutableState, State state) {
        super(2, continuation);
        this.itemsState = state;
        this.totalState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SumAmountsSuspend(continuation, this.totalState, this.itemsState);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SumAmountsSuspend instance = (SumAmountsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            // The items state must hold a List of PaymentRecord; any other type fails at this
            // cast, which the NumberFormatException catch does not cover.
            Iterator it = ((List) this.itemsState.getValue()).iterator();
            double total = 0;
            while (it.hasNext()) {
                PaymentRecord payment = (PaymentRecord) it.next();
                Double value = StringsKt.toDoubleOrNull(payment.getAmount());
                // Example: the amounts "12.5", "abc" and "7" give 12.5 + 0.0 + 7.0 = 19.5, and an
                // empty list gives 0.0.
                double amount = value != null ? value.doubleValue() : 0.0;
                total += amount;
            }

            // The total is written only after the loop completes, so a failure partway through
            // leaves the previous total in place.
            this.totalState.setValue(total);
        } catch (NumberFormatException e) {
        }
        return Unit.INSTANCE;
    }
}
