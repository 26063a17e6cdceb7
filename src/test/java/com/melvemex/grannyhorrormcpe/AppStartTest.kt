package com.melvemex.grannyhorrormcpe

import android.os.Looper
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.util.AppPreference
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

/** Job 1: App.onCreate initializes the ad SDKs and starts Koin with AppModules' modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun onCreateInitializesAdSdksAndStartsKoin() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("compleate"), ShadowLog.getLogsForTag("UnityMediation").map { it.msg })
        assertTrue(ShadowLog.getLogsForTag("MyApp").isNotEmpty())
        val koin = GlobalContext.get()
        assertTrue(koin.get<AdManager>() === koin.get<AdManager>())
        assertEquals(app.packageName + ".provider", koin.get<FileUtils>().authority)
        koin.get<AppPreference>()
    }
}
