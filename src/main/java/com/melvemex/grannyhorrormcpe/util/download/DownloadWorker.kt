/*
 * A WorkManager worker whose doWork returns success right away without reading input or doing any
 * work.
 */
package com.melvemex.grannyhorrormcpe.util.download

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DownloadWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    override fun doWork(): Result {
        return Result.success()
    }
}
