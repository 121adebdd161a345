package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Forwards startIndex and endIndex to UpdateRangeTask as given; nothing here checks that start
 * does not exceed end.
 */
public final class LoadRangeCoroutine extends L1.j_2 implements S1.e_2 {
    public final int startIndex;
    public final int endIndex;
    public final OrderViewModel viewModel;

    /**
     * Unlike LoadPageCoroutine, the view model comes first here, and create copies both indices
     * into every new instance.
     */
    public LoadRangeCoroutine(OrderViewModel viewModel, int startIndex, int endIndex, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new LoadRangeCoroutine(this.viewModel, this.startIndex, this.endIndex, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadRangeCoroutine loadRangeCoroutine = (LoadRangeCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        loadRangeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new UpdateRangeTask(preferences, this.startIndex, this.endIndex, null), 2);
        return F1.l_2.a;
    }
}
