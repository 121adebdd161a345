package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Passes the query string unchanged to UpdateStringTask; an empty or null query is not filtered
 * here.
 */
public final class SearchCoroutine extends L1.j_2 implements S1.e_2 {
    public final String query;
    public final OrderViewModel viewModel;

    public SearchCoroutine(OrderViewModel viewModel, String str, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = str;
    }

    /**
     * create ignores value; the job always targets viewModelScope.
     */
    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new SearchCoroutine(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SearchCoroutine searchCoroutine = (SearchCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        searchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new UpdateStringTask(preferences, this.query, null), 2);
        return F1.l_2.a;
    }
}
