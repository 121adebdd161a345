/*
 * Static helpers that read from JobParameters the content authorities and URIs whose changes
 * triggered the job; either result can be null.
 */
package jobs;

import android.app.job.JobParameters;
import android.net.Uri;

public abstract class JobTriggers {

    public static String[] getTriggeredAuthorities(JobParameters params) {
        return params.getTriggeredContentAuthorities();
    }

    public static Uri[] getTriggeredUris(JobParameters params) {
        return params.getTriggeredContentUris();
    }
}
