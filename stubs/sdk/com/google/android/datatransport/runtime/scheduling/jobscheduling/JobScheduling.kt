// Stand-in for Google's datatransport job scheduling, package
// com.google.android.datatransport.runtime.scheduling.jobscheduling; not the real library: only the
// service type the project's SDK-side files (androidx.room.n) name. It has no work to do.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    /**
     * Each job ends at once and uploads nothing.
     */
    override fun onStartJob(params: JobParameters?): Boolean = false
    override fun onStopJob(params: JobParameters?): Boolean = false
}
