/*
 * Coroutine that reads the String in textState, formats it with
 * ViewUtilsCompat.Companion.formatDateAndTime using the uppercase flag, and writes the result into
 * resultState. It runs in one step without suspending. invoke makes a new instance through create,
 * which carries over all four captured values, and then runs the body at once.
 */
package app.signup;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.core.CommonUtils;
import app.ui.compat.ViewUtilsCompat;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine that formats the text of one state and stores it in another.
 */
public final class FormatTextCoroutine extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * Writing this MutableState notifies the composables that read it, so they show the new
     * formatted text.
     */
    public final MutableState resultState;
    public final boolean uppercase;
    public final boolean condense;
    public final State textState;

    /**
     * Arity 2 matches the scope and continuation pair that invoke receives.
     */
    public FormatTextCoroutine(MutableState resultState, boolean uppercase, boolean condense, State textState, Continuation continuation) {
        super(2, continuation);
        this.resultState = resultState;
        this.uppercase = uppercase;
        this.condense = condense;
        this.textState = textState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FormatTextCoroutine(resultState, uppercase, condense, textState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FormatTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before textState is read.
        kotlin.ResultKt.throwOnFailure(obj);
        // textState must hold a String, or the cast throws ClassCastException. A null value passes
        // the cast and goes on to formatDateAndTime.
        String formatted = ViewUtilsCompat.Companion.formatDateAndTime((String) textState.getValue(), uppercase);
        resultState.setValue(formatted);
        return Unit.INSTANCE;
    }

}
