package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Passes the force flag, fixed at construction, to RepositoryBooleanCall along with newly built
 * AppPreferences.
 */
public final class RefreshCoroutine extends L1.j_2 implements S1.e_2 {
    public final boolean force;
    public final OrderViewModel viewModel;

    public RefreshCoroutine(OrderViewModel viewModel, boolean z, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.force = z;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new RefreshCoroutine(this.viewModel, this.force, continuation);
    }

    /**
     * invoke builds a new instance through create, runs its body once and always returns the unit
     * value; invokeSuspend's result is dropped.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        RefreshCoroutine refreshCoroutine = (RefreshCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        refreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new RepositoryBooleanCall(preferences, this.force, null), 2);
        return F1.l_2.a;
    }
}
