/*
 * Defines a Runnable that stores two untyped values and an integer selector, then on run() casts
 * the values to the types the chosen branch expects and passes them to one call. Branch 0 hands a
 * copy of a table-name array to entries of a shared map while holding that map's lock. Branch 2
 * tells the platform JobService the job is done, and the else branch runs a task followed by a
 * step built around a CountDownLatch. Every other branch forwards both values to one static
 * helper. The selector and the value types must agree when the object is built, because a mismatch
 * surfaces as a ClassCastException only when run() executes.
 */
package androidx.room

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Bitmap
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.x0
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

// Runs one of several deferred actions, chosen by c_3, on the two captured values.
class n(@JvmField val d: Any?, @JvmField val e_3: Any?, @JvmField val c_3: Int) : Runnable {
    /**
     * The suppression covers the generic casts below; for Function0<Float> and
     * WeakReference<Bitmap> only the raw class is checked at runtime, while Array<String> is
     * checked as a String array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Selectors 0 to 8 each have a branch; any other value, including negatives, falls to
        // else, which needs a Runnable and a CountDownLatch.
        when (c_3) {
            0 -> {
                val observer = d as m
                val tables = e_3 as Array<String>
                val tableObserver = observer.b
                // One copy is made before the loop, and that same copy is handed to every matching
                // value, so the caller's array is never the one passed on.
                val tempArray = tables.clone()
                // The lock on k_3 is held for the whole pass, so other code synchronizing on the
                // same map cannot change it mid-iteration, and each b call runs while the lock is
                // held.
                synchronized(tableObserver.k_3) {
                    val iterator = tableObserver.k_3.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        val key = entry.key
                        val value = entry.value
                        // Entries whose key is an m.a are skipped; the value of every other entry
                        // receives the array.
                        if (key !is m.a) {
                            value.b(tempArray)
                        }
                    }
                }
            }
            1 -> {
                val networkManager = d as com.applovin.exoplayer2.m.n.a
                val appOpenLifecycleListener = e_3 as com.applovin.exoplayer2.m.o
                com.applovin.exoplayer2.m.n.a.h(networkManager, appOpenLifecycleListener)
            }
            2 -> {
                val jobInfoSchedulerService: JobService = d as JobInfoSchedulerService
                val jobParameters = e_3 as JobParameters
                // Passing false for the reschedule flag tells JobScheduler the work has finished
                // and should not be retried.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            3 -> {
                val inMobiBanner = d as InMobiBanner
                val ratioFunction = e_3 as kotlin.Function0<Float>
                InMobiBanner.a(inMobiBanner, ratioFunction)
            }
            4 -> {
                val internalAppInstallAdController = d as com.inmobi.ads.controllers.a
                val bitmapIi = e_3 as WeakReference<Bitmap>
                com.inmobi.ads.controllers.a.k.b(internalAppInstallAdController, bitmapIi)
            }
            5 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.c
                val data = e_3 as AdMetaInfo
                com.inmobi.ads.controllers.c.z(fullScreenAdController, data)
            }
            6 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.e
                val data = e_3 as Map<*, *>
                com.inmobi.ads.controllers.e.t(fullScreenAdController, data)
            }
            7 -> {
                val fullScreenAdController = d as com.inmobi.ads.controllers.e
                val data = e_3 as InMobiAdRequestStatus
                com.inmobi.ads.controllers.e.r(fullScreenAdController, data)
            }
            8 -> {
                val fullScreenAdController = d as com.inmobi.media.f
                val data = e_3 as String
                x0.b(fullScreenAdController, data)
            }
            else -> {
                val task = d as Runnable
                val countDownLatch = e_3 as CountDownLatch
                // The task runs first on this thread; if it throws, the latch step on the next
                // line is never reached.
                task.run()
                // This runnable is built and run inline rather than posted, so it executes on the
                // same thread right after the task returns.
                androidx.activity.d(countDownLatch, 14).run()
            }
        }
    }
}
