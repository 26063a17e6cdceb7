package com.melvemex.grannyhorrormcpe

import android.os.Looper
import com.melvemex.grannyhorrormcpe.util.FileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** App.onCreate initializes the ad SDKs and starts Koin with AppModules' modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        // Koin is global. Without stopping it, the next test's App.onCreate would fail to start
        // Koin a second time.
        stopKoin()
    }

    @Test
    fun onCreateInitializesAdSdksAndStartsKoin() {
        val app = RuntimeEnvironment.getApplication() as App
        // Runs every task queued on Robolectric's paused main looper, so callbacks delivered there
        // have run before the log checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The SDKs' completion listeners that App hands them have run.
        assertEquals(listOf("compleate"), ShadowLog.getLogsForTag("UnityMediation").map { it.msg })
        assertTrue(ShadowLog.getLogsForTag("MyApp").isNotEmpty())
        // Koin runs with the app's modules (the whole graph: AppModulesTest).
        assertEquals(app.packageName + ".provider", GlobalContext.get().get<FileUtils>().authority)
    }
}
