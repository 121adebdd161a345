package app.sync;

import com.parse.ParseQuery;
import app.main.ViewModelFindCallback;
import app.viewmodel.OrderViewModel;

/**
 * Starts a Parse query on the Orders class filtered on a fixed name; no AppPreferences are
 * involved.
 */
public final class QueryOrdersCoroutine extends L1.j_2 implements S1.e_2 {
    public final OrderViewModel viewModel;

    public QueryOrdersCoroutine(OrderViewModel viewModel, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new QueryOrdersCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        QueryOrdersCoroutine queryOrdersCoroutine = (QueryOrdersCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        queryOrdersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        // findInBackground returns at once; results reach ViewModelFindCallback later, after this
        // body has returned.
        new ParseQuery<>("Orders").whereEqualTo("name", "alex").findInBackground(new ViewModelFindCallback(this.viewModel, 1));
        return F1.l_2.a;
    }
}
