/*
 * Starts a Parse query on the Orders class and leaves its handling to a ViewModelFindCallback. The
 * coroutine itself does no waiting. findInBackground returns at once, and results arrive later
 * through the callback.
 */
package app.sync;

import com.parse.ParseQuery;
import app.main.ViewModelFindCallback;
import app.viewmodel.OrderViewModel;

public final class QueryOrdersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Passed to the callback so results can reach this view model.
     */
    public final OrderViewModel viewModel;

    public QueryOrdersCoroutine(OrderViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 for the scope and continuation.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new QueryOrdersCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returns as soon as the query is sent, not when results come back.
        QueryOrdersCoroutine queryOrdersCoroutine = (QueryOrdersCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        queryOrdersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // One equality filter on the name field; the callback is built with the view model and the
        // code 1.
        new ParseQuery<>("Orders").whereEqualTo("name", "alex").findInBackground(new ViewModelFindCallback(this.viewModel, 1));
        return kotlin.Unit.INSTANCE;
    }
}
