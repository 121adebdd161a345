package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

public final class LoadPageCoroutine extends L1.j_2 implements S1.e_2 {
    public final int pageIndex;
    public final OrderViewModel viewModel;

    /**
     * Parameters run (index, continuation, view model), unlike most sibling coroutines; create
     * keeps that order.
     */
    public LoadPageCoroutine(int i, J1.d_2 continuation, OrderViewModel orderViewModel) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.pageIndex = i;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new LoadPageCoroutine(this.pageIndex, continuation, this.viewModel);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadPageCoroutine loadPageCoroutine = (LoadPageCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        loadPageCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // pageIndex goes to RepositoryIntCall as given; no range check happens here, so negative
        // values pass through.
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new RepositoryIntCall(preferences, this.pageIndex, null), 2);
        return F1.l_2.a;
    }
}
