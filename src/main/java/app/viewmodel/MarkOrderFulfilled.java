/*
 * Writes one of two fixed texts for orderId through the data DAO, cast to OrderDao. The text is
 * chosen by the Boolean held in the view model's flow state at the moment of the call. invoke
 * creates a fresh instance and runs invokeSuspend directly on the calling thread; it completes
 * without suspending.
 */
package app.viewmodel;

import app.order.DataDao;
import app.order.OrderDao;

/**
 * Writes the "order fulfilled" text for an order, in Persian or in English depending on the view model's flag.
 */
public final class MarkOrderFulfilled extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String orderId;

    public MarkOrderFulfilled(OrderViewModel orderViewModel, String orderId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.orderId = orderId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MarkOrderFulfilled(this.viewModel, this.orderId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model and order id into a new instance. The text is written
        // before Unit is returned.
        MarkOrderFulfilled task = (MarkOrderFulfilled) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown here, and no text is written.
        kotlin.ResultKt.throwOnFailure(result);
        OrderViewModel viewModel = this.viewModel;
        // The DAO is fetched first. setOrderText below then receives the order id together with
        // whichever text the flag selected.
        DataDao dataDao = viewModel.database.myDataDao();

        // The flag selects the Persian text over the English one
        String fulfilledText;
        // The state value is cast to Boolean and unboxed directly. A null value therefore throws
        // NullPointerException, and a value of another type throws ClassCastException, before
        // anything is written.
        if (((Boolean) viewModel.getFlowState().getValue()).booleanValue()) {
            fulfilledText = "\u0633\u0641\u0627\u0631\u0634 \u06a9\u0627\u0645\u0644 \u0634\u062f\u0647";
        } else {
            fulfilledText = "Order Fulfilled";
        }

        ((OrderDao) dataDao).setOrderText(this.orderId, fulfilledText);

        return kotlin.Unit.INSTANCE;
    }
}
