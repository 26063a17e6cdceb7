/*
 * Exercises the Room DAO behind the tab lists. Resources and their per-resource properties rows
 * are inserted separately, and the flags set by markUnlocked and markDownloaded are read back on
 * the properties row. The paged query returns each resource together with those flags as
 * RawResourceDto. Tests seed two maps, change flags, then read through the PagingSource or a
 * LiveData observer.
 */
package com.melvemex.grannyhorrormcpe.database

import android.os.Looper
import androidx.paging.PagingSource
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.model.ResourceProperties
import com.melvemex.grannyhorrormcpe.util.toResourceProperties
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Room tables behind the tab lists, unlocking and downloads, through the app's database and
 * ResourceDaoImpl.
 */
@RunWith(RobolectricTestRunner::class)
class ResourceDaoTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    private val dao get() = GlobalContext.get().get<ResourceDao>()

    /**
     * Map A carries images and is free; Map B is rewarded, so its properties row starts locked.
     */
    private val maps = listOf(
        Resource(images = listOf("a.png", "b.png"), name = "Map A", files = listOf("a.mcworld"), id = 1, category = "Maps", apkId = 1),
        Resource(name = "Map B", files = listOf("b.mcworld"), id = 2, category = "Maps", rewarded = true, apkId = 1),
    )

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Calling it a second time is the re-insert the first test checks: the flags set in between
     * must survive it.
     */
    private fun seed() = runBlocking {
        dao.insertResources(maps)
        dao.insertProperties(maps.map { it.toResourceProperties() })
    }

    private fun pagedMaps(): List<RawResourceDto> = runBlocking {
        // First page with no key, a load size of 10 and no placeholders, which is enough for both
        // maps in one page.
        val page = dao.getPagedResources("Maps", 1).load(PagingSource.LoadParams.Refresh(null, 10, false))
        (page as PagingSource.LoadResult.Page).data
    }

    @Test
    fun insertingAgainKeepsDownloadedAndUnlockedFlags() {
        seed()
        runBlocking {
            dao.markUnlocked(2)
            dao.markDownloaded(1)
        }
        // Re-inserting must not reset the flags set just above.
        seed()

        val listed = pagedMaps()
        assertEquals(listOf("Map A", "Map B"), listed.map { it.name })
        assertEquals(listOf("a.png", "b.png"), listed[0].images)
        // In list order, Map A was only downloaded and Map B only unlocked.
        assertEquals(listOf(true to false, false to true), listed.map { it.downloaded to it.unlocked })
    }

    @Test
    fun markingChangesObservedPropertiesAndThePagedList() {
        seed()
        val seen = mutableListOf<ResourceProperties?>()
        // The first value only arrives after Room's query thread posts it, hence the wait in
        // awaitValue.
        dao.observeProperties(2).observeForever { seen.add(it) }
        awaitValue(seen, ResourceProperties(2, "Maps", rewarded = true))

        runBlocking { dao.markUnlocked(2) }
        awaitValue(seen, ResourceProperties(2, "Maps", rewarded = true, unlocked = true))
        runBlocking { dao.markDownloaded(2) }
        awaitValue(seen, ResourceProperties(2, "Maps", rewarded = true, downloaded = true, unlocked = true))

        assertEquals(listOf(false to false, true to true), pagedMaps().map { it.downloaded to it.unlocked })
    }

    /** Runs the main looper until the LiveData has delivered the expected value (Room queries on its own threads). */
    private fun awaitValue(seen: List<ResourceProperties?>, expected: ResourceProperties) {
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 seconds. Each round gives the main looper 20 ms to deliver posted
        // LiveData values and sleeps 20 ms of real time so Room's threads can run.
        while (seen.lastOrNull() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // On timeout this fails with the last delivered value, or throws if none came at all.
        assertEquals(expected, seen.last())
    }
}
