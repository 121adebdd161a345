/*
 * Continuation frame for AppUtils.findSettingValue: on resume it saves the result, flags the
 * state, and re-enters findSettingValue with this frame.
 */
package app.viewmodel;

import app.utils.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function
        this.state |= 0x80000000;
        // Null arguments are passed because findSettingValue reads its progress from this frame.
        return AppUtils.findSettingValue(null, null, null, this);
    }
}
