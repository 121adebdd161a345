package app.viewmodel;

import app.compose.ComposableFunction2;
import app.core.CommonUtils;
import app.db.storedata.StepsDataForOrder;
import app.order.OrderDao;

/**
 * Coroutine body that hands key and the entry's name to the order DAO's setOrderText. No other field
 * of the entry is read.
 */
public final class SaveEntryCoroutine extends L1.j_2 implements ComposableFunction2 {
    public final OrderViewModel database;
    public final String key;
    public final StepsDataForOrder entry;

    public SaveEntryCoroutine(OrderViewModel orderViewModel, String str, StepsDataForOrder stepsDataForOrder, J1.d_2 continuation) {
        super(2, continuation);
        this.database = orderViewModel;
        this.key = str;
        this.entry = stepsDataForOrder;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new SaveEntryCoroutine(this.database, this.key, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        return ((SaveEntryCoroutine) create((d2.A_2) coroutineScope, (J1.d_2) obj)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwOnFailure(obj);
        ((OrderDao) this.database.database.myDataDao()).setOrderText(this.key, this.entry.name);
        return F1.l_2.a;
    }
}
