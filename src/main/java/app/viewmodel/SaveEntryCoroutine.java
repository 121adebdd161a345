/*
 * Runs one blocking DAO write from a coroutine. On each run it looks up the order DAO from the
 * view model's database and calls setOrderText. Nothing in the body suspends, so the write happens
 * on the thread of whichever dispatcher launched it.
 */
package app.viewmodel;

import app.db.storedata.StepsDataForOrder;
import app.order.OrderDao;

/**
 * Coroutine body that hands key and the entry's name to the order DAO's setOrderText. No other field
 * of the entry is read.
 */
public final class SaveEntryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OrderViewModel database;
    public final String key;
    public final StepsDataForOrder entry;

    /**
     * The entry is held by reference and its name read only when the body runs, so a name changed
     * before then is the one saved.
     */
    public SaveEntryCoroutine(OrderViewModel orderViewModel, String str, StepsDataForOrder stepsDataForOrder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.key = str;
        this.entry = stepsDataForOrder;
    }

    /**
     * Ignores the first argument and keeps the view model, key and entry, binding them to the
     * given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveEntryCoroutine(this.database, this.key, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SaveEntryCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the DAO is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ((OrderDao) this.database.database.myDataDao()).setOrderText(this.key, this.entry.getName());
        return kotlin.Unit.INSTANCE;
    }
}
