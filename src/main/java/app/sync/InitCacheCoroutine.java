package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Each run hands ClearJob a newly built AppPreferences; the view model is the only input this
 * coroutine keeps.
 */
public final class InitCacheCoroutine extends L1.j_2 implements S1.e_2 {
    public final OrderViewModel viewModel;

    public InitCacheCoroutine(OrderViewModel viewModel, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * create ignores value, so the job always goes to viewModelScope whatever scope started this
     * coroutine.
     */
    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new InitCacheCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        InitCacheCoroutine initCacheCoroutine = (InitCacheCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        initCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        // AppPreferences is built from the Application rather than an Activity.
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new ClearJob(preferences, null), 2);
        return F1.l_2.a;
    }
}
