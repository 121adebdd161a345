/*
 * Static helper for API 31 and above that makes the same three-argument startForeground call;
 * StartForegroundTask checks for it before the API 29 helper.
 */
package app.service;

import android.app.Notification;
import android.app.Service;

public abstract class ForegroundCompat31 {
    public static void startForegroundWithType(Service service,
                                               int notificationId,
                                               Notification notification,
                                               int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }
}
