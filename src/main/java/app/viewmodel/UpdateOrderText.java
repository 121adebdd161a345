/*
 * Writes a caller-supplied text for orderId through the data DAO, cast to OrderDao, using
 * setOrderText. invoke makes a fresh instance and runs invokeSuspend directly on the calling
 * thread, with no suspension point.
 */
package app.viewmodel;

import app.order.DataDao;
import app.order.OrderDao;

/**
 * Writes the given text for an order through the data DAO.
 */
public final class UpdateOrderText extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final String orderId;
    public final String text;

    public UpdateOrderText(OrderViewModel orderViewModel, String orderId, String text, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.orderId = orderId;
        this.text = text;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateOrderText(this.viewModel, this.orderId, this.text, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the view model, order id and text into a new instance. The write completes
        // before Unit is returned.
        UpdateOrderText task = (UpdateOrderText) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed result is rethrown here, and nothing is written.
        kotlin.ResultKt.throwOnFailure(result);
        // The DAO is taken from the view model's database on each run. Its setOrderText then
        // receives the id and the text exactly as given, including null values.
        DataDao dataDao = this.viewModel.database.myDataDao();
        ((OrderDao) dataDao).setOrderText(this.orderId, this.text);

        return kotlin.Unit.INSTANCE;
    }
}
