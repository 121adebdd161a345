/*
 * Coroutine body that checks the logged-in state once per run. When it is false, it navigates to
 * the "AccountScreen" route using HomeNavigationOptions.navigateToHome and writes a verbose log
 * entry. When the state is true it does nothing. Nothing is launched and no state is written, so
 * the work completes within invokeSuspend.
 */
package app.home;

import android.util.Log;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import app.core.CommonUtils;
import app.viewmodel.OrderViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoggedInNavigationEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final State $loggedIn$delegate;
    public final NavController $navController;
    public final OrderViewModel $viewModel;

    /**
     * The captured references are shared with each copy that create makes.
     */
    public LoggedInNavigationEffect(OrderViewModel orderViewModel, NavController navController, State state, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = orderViewModel;
        this.$navController = navController;
        this.$loggedIn$delegate = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoggedInNavigationEffect(this.$viewModel, this.$navController, this.$loggedIn$delegate, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoggedInNavigationEffect) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The State must hold a Boolean. A null value throws NullPointerException on unboxing, and
        // another type throws ClassCastException.
        if (!((Boolean) this.$loggedIn$delegate.getValue()).booleanValue()) {
            this.$viewModel.getClass();
            this.$navController.navigate("AccountScreen", HomeNavigationOptions.navigateToHome);
            // Logged only after navigate returns, so a navigate that throws leaves no log entry.
            Log.v("Home_______________", "LaunchedEffect loggedIn");
        }
        return Unit.INSTANCE;
    }
}
