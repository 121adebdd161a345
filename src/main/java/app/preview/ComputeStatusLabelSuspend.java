/*
 * Coroutine body that formats the date of a StepsDataForOrder with formatDateAndTime and writes
 * the text into a label state. The first boolean is passed to the formatter as its second
 * argument. create copies all four captured values unchanged into the new instance. invoke runs
 * the body on that copy immediately, so the label is set before invoke returns.
 */
package app.preview;

import androidx.compose.runtime.MutableState;

import app.db.storedata.StepsDataForOrder;
import app.ui.compat.ViewUtilsCompat;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComputeStatusLabelSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StepsDataForOrder settings;
    public final boolean flag1;
    public final boolean flag2;
    public final MutableState labelState;

    /**
     * Here the continuation comes last, unlike several other tasks in this package; create passes
     * it in that same position.
     */
    public ComputeStatusLabelSuspend(StepsDataForOrder settings, boolean flag1, boolean flag2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.settings = settings;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.labelState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create reuses the same settings object rather than a copy, so a later run formats
        // whatever date that object holds at that time.
        return new ComputeStatusLabelSuspend(this.settings, this.flag1, this.flag2, this.labelState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComputeStatusLabelSuspend instance = (ComputeStatusLabelSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String formatted = ViewUtilsCompat.Companion.formatDateAndTime(this.settings.getDate(), this.flag1);

        // Writing through MutableState is what lets Compose readers of labelState see the new
        // text.
        this.labelState.setValue(formatted);
        return Unit.INSTANCE;
    }
}
