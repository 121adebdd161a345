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

/**
 * Requests the notification permission unless it is already granted or a rationale is due. It only
 * ever sets the two flags to true.
 */
public final class NotificationPermissionRequest extends L1.j_2 implements S1.e_2 {
    public final Activity activity;
    public final MutableState granted;
    public final Context context;
    public final MutableState rationaleShown;
    public final ManagedActivityResultLauncher permissionLauncher;

    public NotificationPermissionRequest(Context context, Activity activity, ManagedActivityResultLauncher launcher,
                                  MutableState state, MutableState mutableState, J1.d_2 completion) {
        super(2, completion);
        this.context = context;
        this.activity = activity;
        this.permissionLauncher = launcher;
        this.granted = state;
        this.rationaleShown = mutableState;
    }

    @Override
    public final J1.d_2 create(Object obj, J1.d_2 continuation) {
        return new NotificationPermissionRequest(this.context, this.activity, this.permissionLauncher, this.granted, this.rationaleShown, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationPermissionRequest) create((d2.A_2) obj, (J1.d_2) obj2)).invokeSuspend(F1.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object obj = K1.a_2.COROUTINE_SUSPENDED;
        a.a_2.Z($result);
        Context it = context;
        Activity activity = this.activity;

        // Notification permission
        AppPreferences appPref = new AppPreferences(it);
        // Nothing happens unless the number read from appPref through SheetEffectLambda is below
        // 6.
        if (((Number) d2.C_2.z(
                J1.j_2.g,
                new SheetEffectLambda(appPref, null))).intValue() < 6) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request entirely.
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    granted.setValue(true);
                } else if (activity != null && activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // The rationale flag is raised instead of launching, so no request is made on
                    // this pass.
                    rationaleShown.setValue(true);
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
        }

        return F1.l_2.a;
    }
}
