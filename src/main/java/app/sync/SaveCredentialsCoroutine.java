package app.sync;

import androidx.lifecycle.ViewModelKt;
import app.billing.AppPreferences;
import app.viewmodel.OrderViewModel;

/**
 * Forwards three strings to UpdateTripleJob in constructor order; nothing here checks them, so
 * swapped arguments reach the job swapped.
 */
public final class SaveCredentialsCoroutine extends L1.j_2 implements S1.e_2 {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final OrderViewModel viewModel;

    public SaveCredentialsCoroutine(OrderViewModel viewModel, String str, String str2, String str3, J1.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.firstValue = str;
        this.secondValue = str2;
        this.thirdValue = str3;
    }

    /**
     * create keeps all three strings and the view model and ignores value; only the continuation
     * differs.
     */
    @Override
    public final J1.d_2 create(Object value, J1.d_2 continuation) {
        return new SaveCredentialsCoroutine(this.viewModel, this.firstValue, this.secondValue, this.thirdValue, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveCredentialsCoroutine saveCredentialsCoroutine = (SaveCredentialsCoroutine) create((d2.A_2) p1, (J1.d_2) p2);
        F1.l_2 unit = F1.l_2.a;
        saveCredentialsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        K1.a_2 coroutineSingletons = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z(result);
        AppPreferences preferences = new AppPreferences(this.viewModel.getApplication());
        // Null or empty strings pass through unchanged.
        d2.C_2.v(ViewModelKt.getViewModelScope(this.viewModel), d2.L_2.b, 0, new UpdateTripleJob(preferences, this.firstValue, this.secondValue, this.thirdValue, null), 2);
        return F1.l_2.a;
    }
}
