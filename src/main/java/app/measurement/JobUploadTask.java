/*
 * Ends a job after its last upload request: run logs a message and tells the host's finisher the
 * job is done, passing false as the second argument.
 */
package app.measurement;

import android.app.job.JobParameters;

import java.util.Objects;

public final class JobUploadTask implements Runnable {
    public final Logger logger;
    public final JobServiceHost host;
    public final JobParameters parameters;

    public JobUploadTask(JobServiceHost jobServiceHost, Logger logger, JobParameters jobParameters) {
        this.host = jobServiceHost;
        this.logger = logger;
        this.parameters = jobParameters;
    }

    @Override
    public final void run() {
        JobServiceHost jobServiceHost = this.host;
        Logger logger = this.logger;
        JobParameters jobParameters = this.parameters;
        // Throws NullPointerException before logging if the host is missing, so no job is finished
        // in that case.
        Objects.requireNonNull(jobServiceHost);
        logger.info.log("AppMeasurementJobService processed last upload request.");
        ((JobFinisher) jobServiceHost.finisher).jobFinished(jobParameters, false);
    }
}
