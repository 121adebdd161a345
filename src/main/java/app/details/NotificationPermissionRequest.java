/*
 * Checks, inside a coroutine, whether to ask for the notification permission: it first reads a
 * stored number through AppPreferences and only when that number is below 6 looks at
 * POST_NOTIFICATIONS. Depending on the permission state it sets the granted state to true, sets
 * the rationale state to true, or starts the permission launcher, and exactly one of these happens
 * when the checks are reached. create copies all five captured values into a fresh instance for
 * each run, and invoke runs that new instance once with Unit as its result.
 */
package app.details;

import app.billing.AppPreferences;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

public final class NotificationPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity activity;
    public final MutableState granted;
    public final Context context;
    public final MutableState rationaleShown;
    public final ManagedActivityResultLauncher permissionLauncher;

    public NotificationPermissionRequest(Context context, Activity activity, ManagedActivityResultLauncher launcher,
                                  MutableState state, MutableState mutableState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.activity = activity;
        this.permissionLauncher = launcher;
        this.granted = state;
        this.rationaleShown = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NotificationPermissionRequest(this.context, this.activity, this.permissionLauncher, this.granted, this.rationaleShown, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationPermissionRequest) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        Context it = context;
        Activity activity = this.activity;

        // Notification permission
        AppPreferences appPref = new AppPreferences(it);
        // runBlocking waits on the current thread for SheetEffectLambda to produce the stored
        // value before any permission check; the result is read as a Number and compared as an
        // int.
        if (((Number) SheetEffectLambda.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                new SheetEffectLambda(appPref, null))).intValue() < 6) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions
            // nothing is set or launched.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    granted.setValue(true);
                } else if (activity != null && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    rationaleShown.setValue(true);
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
