/*
 * Copies a pager's current page index into a Compose mutable state each time the coroutine body
 * runs, so anything reading that state sees the page the pager reports at that moment. The body
 * never suspends: it reads, writes and returns Unit in one pass. Each invoke goes through create,
 * which builds a fresh instance carrying the same pager and state.
 */
package app.preview;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class CurrentPageTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PagerState pagerState; public final MutableState pageState;

    public CurrentPageTracker(PagerState pagerState, MutableState pageState, Continuation continuation) {

        super(2, continuation);

        this.pagerState = pagerState;
        this.pageState = pageState;

    }

    @Override public final Continuation create(Object value, Continuation continuation) {

        return new CurrentPageTracker(pagerState, pageState, continuation);

    }

    @Override public final Object invoke(Object scope, Object continuation) {

        return ((CurrentPageTracker) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

    }

    @Override public final Object invokeSuspend(Object value) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        // The page is boxed to an Integer because MutableState holds objects, and it is the
        // pager's page at the moment this line runs.
        Integer currentPage = pagerState.getCurrentPage();

        pageState.setValue(currentPage);

        return Unit.INSTANCE;

    }

}
