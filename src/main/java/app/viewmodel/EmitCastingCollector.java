/*
 * Flow collector that forwards each value into a LiveData scope, casting it by the kind chosen at
 * construction. Kinds 0 and 7, and any kind outside 0 to 10, expect a Boolean. Kind 1 takes any
 * Number and converts it to a Long, and every other kind expects a String. A value of the wrong
 * type throws ClassCastException. A null Boolean or Number throws NullPointerException on
 * unboxing, while a null String passes through as null.
 */
package app.viewmodel;

import androidx.lifecycle.LiveDataScope;

public final class EmitCastingCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Fixed per collector, so every value collected through it must fit the one cast chosen.
     */
    public final int kind;
    public final LiveDataScope scope;

    public EmitCastingCollector(LiveDataScope liveDataScope, int i) {
        this.kind = i;
        this.scope = liveDataScope;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Object objEmit;
        switch (this.kind) {
            case 10:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 0:
                objEmit = this.scope.emit(((Boolean) obj).booleanValue(), continuation);
                break;
            case 1:
                // Example: an Integer 42 arrives and the Long 42 is emitted, so Int and Long flows
                // both fit kind 1.
                long jLongValue = ((Number) obj).longValue();
                objEmit = this.scope.emit(new Long(jLongValue), continuation);
                break;
            case 2:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 3:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 4:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 5:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 6:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 7:
                objEmit = this.scope.emit(((Boolean) obj).booleanValue(), continuation);
                break;
            case 8:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            case 9:
                objEmit = this.scope.emit((String) obj, continuation);
                break;
            default:
                objEmit = this.scope.emit(((Boolean) obj).booleanValue(), continuation);
                break;
        }
        // A suspended emit hands the suspension marker back to the caller.
        return objEmit != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : objEmit;
    }
}
