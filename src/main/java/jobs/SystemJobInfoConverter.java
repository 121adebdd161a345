/*
 * Holds the work configuration together with a ComponentName that points at WorkManager's
 * SystemJobService in this app's package, resolved through the application context at
 * construction.
 */
package jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import app.util.Logger2;
import app.util.WorkConfig;

public final class SystemJobInfoConverter {

    public SystemJobInfoConverter(Context context, WorkConfig workConfig) {
        this.config = workConfig;
        final Context appContext = context.getApplicationContext();
        componentName = new ComponentName(appContext, SystemJobService.class);
    }

    public final ComponentName componentName;

    public final WorkConfig config;

    /**
     * Log tag built through Logger2's prefixing helper.
     */
    public static final String TAG = Logger2.tagWithPrefix("SystemJobInfoConverter");
}
