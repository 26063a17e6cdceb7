/*
 * Resolves the screens' view models and the ad manager from the Koin graph the test application
 * started, which fails on any missing binding. It then checks that the two view models share
 * singletons and the stub server's base URL.
 */
package com.melvemex.grannyhorrormcpe.injection

import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The graph App.onCreate starts with AppModules' modules. */
@RunWith(RobolectricTestRunner::class)
class AppModulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theGraphResolvesEveryTypeTheScreensInject() {
        val koin = GlobalContext.get()
        val appViewModel = koin.get<AppViewModel>()
        val resourceViewModel = koin.get<ResourceViewModel>()
        // Only resolved, to prove that AdManager's dependencies are bound.
        koin.get<AdManager>()

        // Singles are shared: both view models hold the same repository and preferences.
        assertSame(appViewModel.dataRepository, resourceViewModel.dataRepository)
        assertSame(appViewModel.appPreference, resourceViewModel.appPreference)
        // TestBackend.start returns the base URL, and the test expects the same URL when it is
        // called a second time.
        assertEquals(TestBackend.start(), resourceViewModel.baseUrlWrapper.baseUrl)
    }
}
