/*
 * Static helper that calls the three-argument startForeground, which exists only from API 29;
 * callers must check the level first, as StartForegroundTask does.
 */
package app.service;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundCompat29 {
    public static void startForegroundWithType(Service service,
                                               int notificationId,
                                               Notification notification,
                                               int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
