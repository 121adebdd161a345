/*
 * Coroutine body that hands image loading to a separate coroutine in a captured scope. It holds
 * the view model, a Context, three bitmap states and the settings state, and passes them all
 * unchanged to a new LoadLogoImagesSuspend. invoke makes a copy through create and runs the body
 * directly. The caller is back as soon as the job is scheduled, before any file is read.
 */
package app.preview;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.viewmodel.OrderViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a LoadLogoImagesSuspend from the same captured states and passes it, together with the
 * stored scope, to launch.
 */
public final class LaunchLogoLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final OrderViewModel imageStore;
    public final Context context;
    public final MutableState logoState;
    public final MutableState stampState;
    public final MutableState signatureState;
    public final State settingsState;

    /**
     * The continuation is the last parameter, and create forwards every field in this order. The
     * three MutableState parameters share one type, so swapping them would still compile but would
     * send the logo, stamp and signature bitmaps to the wrong states.
     */
    public LaunchLogoLoadTask(CoroutineScope scope, OrderViewModel imageStore, Context context, MutableState logoState, MutableState stampState, MutableState signatureState, State settingsState, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.imageStore = imageStore;
        this.context = context;
        this.logoState = logoState;
        this.stampState = stampState;
        this.signatureState = signatureState;
        this.settingsState = settingsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchLogoLoadTask(this.scope, this.imageStore, this.context, this.logoState, this.stampState, this.signatureState, this.settingsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the launch below uses the scope field instead.
        LaunchLogoLoadTask instance = (LaunchLogoLoadTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        instance.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutableState stampState = this.stampState;
        MutableState signatureState = this.signatureState;
        OrderViewModel vm = this.imageStore;
        Context context = this.context;
        MutableState logoState = this.logoState;
        State settingsState = this.settingsState;
        // The states are passed in the order logo, stamp, signature, which matches the
        // LoadLogoImagesSuspend constructor. The null continuation is replaced when launch builds
        // the running instance through create.
        LoadLogoImagesSuspend loadTask = new LoadLogoImagesSuspend(vm, context, logoState, stampState, signatureState, settingsState, null);
        // EmptyCoroutineContext and CoroutineStart.DEFAULT keep the scope's own context and
        // dispatch the load at once; the Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, loadTask);
        return Unit.INSTANCE;
    }
}
