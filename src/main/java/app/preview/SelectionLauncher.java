/*
 * Does no work itself. Each run launches ComputeStatusLabelSuspend with the step option, both
 * flags and the target state, then returns at once. The child is not awaited, so this body
 * completes before the state is updated. The child's lifetime follows the captured scope rather
 * than the scope passed to invoke, so cancelling that one does not stop the child.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.db.storedata.StepsDataForOrder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class SelectionLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope scope; public final StepsDataForOrder option;
    public final boolean selectedFlag; public final boolean activeFlag; public final MutableState state;

    public SelectionLauncher(CoroutineScope scope, StepsDataForOrder option, boolean selectedFlag, boolean activeFlag, MutableState state, Continuation continuation) {

        super(2, continuation);

        this.scope = scope;
        this.option = option;
        this.selectedFlag = selectedFlag;
        this.activeFlag = activeFlag;
        this.state = state;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new SelectionLauncher(scope, option, selectedFlag, activeFlag, state, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((SelectionLauncher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // The continuation is null because launch starts the child through create with its own
        // completion. The flags and state are passed as this instance holds them at this moment.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ComputeStatusLabelSuspend(option, selectedFlag, activeFlag, state, null));

        return Unit.INSTANCE;

    }

}
