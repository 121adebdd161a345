/*
 * Hands the enabled flag to AppPreferences.saveDarkTheme from inside a coroutine body and
 * completes with Unit. invoke builds a new instance through create, which copies preferences and
 * enabled, and runs it from the start.
 */
package app.viewmodel;

import app.billing.AppPreferences;

/**
 * Follow-up of RefreshWithFlag: stores the theme chosen on the Settings screen, dark when the flag
 * is set.
 */
public final class RefreshWithFlagTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AppPreferences preferences;
    public final boolean enabled;
    public int label;

    public RefreshWithFlagTask(AppPreferences preferences, boolean enabled, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.preferences = preferences;
        this.enabled = enabled;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshWithFlagTask(this.preferences, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshWithFlagTask) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                // On the first run a failed result is rethrown before anything is saved.
                kotlin.ResultKt.throwOnFailure(result);
                this.label = 1;
                // With label already 1, a suspension here resumes into case 1, which skips the
                // save and only rethrows any failure from saveDarkTheme.
                if (this.preferences.saveDarkTheme(this.enabled, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means the body was resumed without having been
                // started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return kotlin.Unit.INSTANCE;
    }
}
