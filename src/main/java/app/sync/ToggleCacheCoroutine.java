package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Hands SetFlagJob the enabled flag captured at construction; create copies it, so every run
 * writes that same value.
 */
public final class ToggleCacheCoroutine extends L1.j_2 implements S1.e_2 {
    public final boolean enabled;
    public final OrderViewModel viewModel;

    public ToggleCacheCoroutine(OrderViewModel viewModel, boolean z, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.enabled = z;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new ToggleCacheCoroutine(this.viewModel, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ToggleCacheCoroutine toggleCacheCoroutine = (ToggleCacheCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        toggleCacheCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // The job is tied to viewModelScope, which androidx cancels when the view model is
        // cleared.
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new SetFlagJob(preferences, this.enabled, null), 2);
        return F1.l_2.a;
    }
}
