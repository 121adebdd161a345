package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Parameters run (index, continuation, view model), as in LoadPageCoroutine; create keeps that
 * order.
 */
public final class LoadDetailCoroutine extends L1.j_2 implements S1.e_2 {
    public final int itemId;
    public final OrderViewModel viewModel;

    public LoadDetailCoroutine(int i, J1.d_2 continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.itemId = i;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new LoadDetailCoroutine(this.itemId, continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadDetailCoroutine loadDetailCoroutine = (LoadDetailCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        loadDetailCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // itemId goes to UpdateIntTask as given; no range or sign check happens here.
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new UpdateIntTask(preferences, this.itemId, null), 2);
        return F1.l_2.a;
    }
}
