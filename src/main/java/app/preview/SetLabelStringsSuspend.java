/*
 * Coroutine body that copies the text of four StringBuilders into the view model's four label
 * states, from first to fourth. The builders are held by reference, so the strings written are
 * whatever the builders contain when the body runs, not when the task was built. invoke runs the
 * copy at once on a new instance from create, which shares the same builders.
 */
package app.preview;

import app.viewmodel.OrderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetLabelStringsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderViewModel imageStore;
    public final StringBuilder builder1;
    public final StringBuilder builder2;
    public final StringBuilder builder3;
    public final StringBuilder builder4;

    /**
     * The builders map by position: sb goes to firstLabelState, sb2 to the second, sb3 to the
     * third and sb4 to the fourth.
     */
    public SetLabelStringsSuspend(OrderViewModel imageStore, StringBuilder sb, StringBuilder sb2, StringBuilder sb3, StringBuilder sb4, Continuation continuation) {
        super(2, continuation);
        this.imageStore = imageStore;
        this.builder1 = sb;
        this.builder2 = sb2;
        this.builder3 = sb3;
        this.builder4 = sb4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetLabelStringsSuspend(this.imageStore, this.builder1, this.builder2, this.builder3, this.builder4, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetLabelStringsSuspend instance = (SetLabelStringsSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        OrderViewModel viewModel = this.imageStore;
        // toString takes a snapshot, so appending to builder1 after this line does not change the
        // value already stored in firstLabelState.
        viewModel.firstLabelState.setValue(builder1.toString());
        viewModel.secondLabelState.setValue(builder2.toString());
        viewModel.thirdLabelState.setValue(builder3.toString());
        viewModel.fourthLabelState.setValue(builder4.toString());
        return Unit.INSTANCE;
    }
}
