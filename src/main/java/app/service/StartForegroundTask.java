/*
 * Runnable that promotes a SystemForegroundService to the foreground, picking the startForeground
 * form by API level so that the foreground service type is passed on where the platform accepts
 * it.
 */
package app.service;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundTask implements Runnable {
    public final SystemForegroundService service;
    public final int startId;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundTask(SystemForegroundService service, int startId, Notification notification, int foregroundServiceType) {
        this.service = service;
        this.startId = startId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final void run() {
        int sdkInt = Build.VERSION.SDK_INT;
        int index = this.foregroundServiceType;
        Notification notification = this.notification;
        int startId = this.startId;
        SystemForegroundService service = this.service;

        // Example: on API 30 the middle branch runs; on API 28 the last branch runs and the stored
        // type is dropped. In each branch startId is passed as the notification id.
        if (sdkInt >= 31) {
            ForegroundCompat31.startForegroundWithType(service, startId, notification, index);
        } else if (sdkInt >= 29) {
            ForegroundCompat29.startForegroundWithType(service, startId, notification, index);
        } else {
            service.startForeground(startId, notification);
        }
    }
}
