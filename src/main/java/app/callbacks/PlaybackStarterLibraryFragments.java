/*
 * Ends a scheduled job when run. The target must be the JobInfoSchedulerService and the extra the
 * JobParameters it received when the job started; both are cast at run time. jobFinished tells the
 * system the work is done, so the system can release the wakelock it held for the job.
 */
package app.callbacks;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

/**
 * The other kind of PlaybackStarter, which R8 merged in from Google's datatransport scheduler: it
 * finishes a scheduled job. Nothing in the app starts it.
 */
public final class PlaybackStarterLibraryFragments implements Runnable {
    public final Object target;
    public final Object extra;

    public PlaybackStarterLibraryFragments(Object target, Object extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
                JobService jobService = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) extra;
                int i = JobInfoSchedulerService.s;
                // false means the job is finished and is not rescheduled.
                jobService.jobFinished(jobParameters, false);
    }
}
