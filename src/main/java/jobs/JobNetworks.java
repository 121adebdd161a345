/*
 * Static helper that returns the network a job was given through its JobParameters.
 */
package jobs;

import android.app.job.JobParameters;
import android.net.Network;

public abstract class JobNetworks {

    public static Network getNetwork(JobParameters params) {
        return params.getNetwork();
    }
}
