package app.sync;

import app.viewmodel.OrderViewModel;

public final class SyncAllTablesCoroutine extends L1.j_2 implements S1.e_2 {
    /**
     * Set only by create; an instance built straight from the constructor has a null scope, and
     * the cast in invokeSuspend then yields null.
     */
    public Object scope;
    public final OrderViewModel viewModel;

    public SyncAllTablesCoroutine(OrderViewModel viewModel, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        SyncAllTablesCoroutine syncAllTablesCoroutine = new SyncAllTablesCoroutine(this.viewModel, continuation);
        // Unlike its siblings, create keeps the incoming value, because the nine jobs below go to
        // this scope instead of viewModelScope.
        syncAllTablesCoroutine.scope = value;
        return syncAllTablesCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SyncAllTablesCoroutine syncAllTablesCoroutine = (SyncAllTablesCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        syncAllTablesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        d2.A_2 coroutineScope = (d2.A_2) this.scope;
        // Nine jobs share the captured scope and view model and are handed over in this fixed
        // order; these calls pass null and 3 where the preference coroutines pass d2.L_2.b and 2.
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedOrdersFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedPaymentsFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedProductsFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedProductOrdersFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedCustomersFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedStepsFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedStepsFlow2(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedStoreFlow(this.viewModel, null), 3);
        d2.C_2.v(coroutineScope, null, 0, new UnsyncedEmployeeFlow(this.viewModel, null), 3);
        return F1.l_2.a;
    }
}
