/*
 * Coroutine block that reads a logged-in flag and, when the flag is false, navigates to the
 * AccountScreen route with PopUpToNavActions' navigate options and then logs a verbose message. It
 * never suspends: invoke builds a fresh instance through create and runs invokeSuspend once to
 * completion.
 */
package customer.ui;

import android.util.Log;

import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import app.viewmodel.OrderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoggedInNavEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel viewModel;
    public final NavController navController;
    public final State loggedIn;

    public LoggedInNavEffect(OrderViewModel orderViewModel, NavController navController, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = orderViewModel;
        this.navController = navController;
        this.loggedIn = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        OrderViewModel orderViewModel = this.viewModel;
        NavController navController = this.navController;
        State state = this.loggedIn;
        return new LoggedInNavEffect(orderViewModel, navController, state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The State must hold a Boolean, and a true value skips navigation entirely.
        if (!((Boolean) this.loggedIn.getValue()).booleanValue()) {
            this.viewModel.getClass();
            this.navController.navigate("AccountScreen", PopUpToNavActions.Companion.getNavigateOptions());
            Log.v("Home_______________", "LaunchedEffect loggedIn");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoggedInNavEffect loggedInNavEffect = (LoggedInNavEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loggedInNavEffect.invokeSuspend(unit);
        return unit;
    }
}
