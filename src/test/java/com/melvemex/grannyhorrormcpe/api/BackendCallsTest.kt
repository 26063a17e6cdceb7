/*
 * Checks the app's backend calls end to end under Robolectric. Each test takes objects from the
 * Koin graph the application started and calls the repository, the API or the paging mediator
 * against the stub server. It then reads back what was stored in SharedPreferences, in Room or in
 * the page counter. The stub server is started once for the class, and Koin is stopped after each
 * test so the next test's application can start it again.
 */
package com.melvemex.grannyhorrormcpe.api

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import com.google.gson.Gson
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.api.response.ApiErrorResponse
import com.melvemex.grannyhorrormcpe.database.AdDao
import com.melvemex.grannyhorrormcpe.model.AdRule
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.TabConfig
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.repository.PagePreferences
import com.melvemex.grannyhorrormcpe.repository.ResourcePagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each of the app's backend calls, through the app's Koin graph, Retrofit, OkHttp and
 * AuthHeaderInterceptor, against the stub server and its data file.
 */
@RunWith(RobolectricTestRunner::class)
class BackendCallsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    /**
     * Resolves from whichever Koin graph is running, so it only works between the application's
     * start and tearDown's stopKoin.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * The getter reads the preferences anew from the current test's application each time, where
     * the checks below expect AD_RULE and APP_CONFIG as JSON.
     */
    private val config get() =
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        TestBackend.start()
        stopKoin()
    }

    @Test
    fun adRuleTabConfigAndAdConfigAreStored() = runBlocking {
        val repository = get<DataRepository>()
        repository.fetchAdRule()
        repository.fetchTabConfig()
        repository.fetchAdConfig()

        val rule = Gson().fromJson(config.getString("AD_RULE", ""), AdRule::class.java)
        assertEquals(AdRule(3, "Fan", "Unity", "ApplovinMax", "Fan"), rule)
        assertEquals(
            TabConfig(isActiveMaps = true, isActiveSkins = true, isActiveAddOns = true, isActiveTextures = true),
            Gson().fromJson(config.getString("APP_CONFIG", ""), TabConfig::class.java)
        )
        // Keyed by each ad network's name; if a name repeats, the last row wins.
        val ads = get<AdDao>().getAllAds().associateBy { it.name }
        assertEquals(setOf("AdMob", "Fan", "Unity", "ApplovinMax", "IronSource"), ads.keys)
        assertEquals("ca-app-pub-0000000000000000/1000000005", ads.getValue("AdMob").appOpen)
        assertEquals("Rewarded_Android", ads.getValue("Unity").rewarded)
    }

    @OptIn(ExperimentalPagingApi::class)
    @Test
    fun pagingSourceSavesTheServersPageAndEndsPastTheLast() = runBlocking {
        val pages = get<PagePreferences>()
        val mediator = ResourcePagingSource(get(), get(), pages, "Maps")
        // An empty state: no loaded pages, no anchor, a page size of 3 and no leading
        // placeholders. The page to load therefore comes from what the mediator saved in
        // PagePreferences, as the checks on the Maps counter show.
        val state = PagingState<Int, RawResourceDto>(listOf(), null, PagingConfig(3), 0)

        val first = mediator.load(LoadType.REFRESH, state)
        assertFalse((first as MediatorResult.Success).endOfPaginationReached)
        assertEquals(1, pages.prefs.getInt("Maps", 0))
        val last = mediator.load(LoadType.APPEND, state)
        // Page 2 holds only the fourth map, one short of a full page, yet no end is reported; the
        // test expects only an empty page to end the list.
        assertFalse((last as MediatorResult.Success).endOfPaginationReached)
        assertEquals(2, pages.prefs.getInt("Maps", 0))
        // Maps holds four resources, three a page: page 3 comes back empty.
        val past = mediator.load(LoadType.APPEND, state)
        assertTrue((past as MediatorResult.Success).endOfPaginationReached)
    }

    @Test
    fun wrongKeyIsRefusedAndReportedAsError() = runBlocking {
        // The property stays set in the JVM after this test. With this key the stub server refuses
        // the call, and appCheck reports false rather than throwing.
        System.setProperty("app.secretKeyValue", "wrong-key")
        val response = get<ApiService>().getTabConfig()
        assertEquals("Unauthenticated.", (response as ApiErrorResponse).errorMessage)
        assertFalse(get<DataRepository>().appCheck())
    }
}
