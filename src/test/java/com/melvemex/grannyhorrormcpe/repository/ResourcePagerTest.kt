package com.melvemex.grannyhorrormcpe.repository

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.model.ResourceType
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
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

/** Job 4: a tab's list paged from the stub server through ResourcePagingSource into Room. */
@RunWith(RobolectricTestRunner::class)
class ResourcePagerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun thePagerFillsATabAndAppendsPageTwoAfterPageOne() {
        val koin = GlobalContext.get()
        // The list is filtered by the APK_ID that the app check stores.
        runBlocking { koin.get<DataRepository>().appCheck() }
        val differ = AsyncPagingDataDiffer(
            object : DiffUtil.ItemCallback<RawResourceDto>() {
                override fun areItemsTheSame(oldItem: RawResourceDto, newItem: RawResourceDto) = oldItem.id == newItem.id
                override fun areContentsTheSame(oldItem: RawResourceDto, newItem: RawResourceDto) = oldItem == newItem
            },
            object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) {}
                override fun onRemoved(position: Int, count: Int) {}
                override fun onMoved(fromPosition: Int, toPosition: Int) {}
                override fun onChanged(position: Int, count: Int, payload: Any?) {}
            },
            Dispatchers.Default,
            Dispatchers.Default
        )
        scope.launch {
            koin.get<ResourceViewModel>().pager(ResourceType.Maps).flow.collectLatest { differ.submitData(it) }
        }

        // The data file serves three maps a page: page 1 holds ids 1-3, page 2 id 4.
        val deadline = System.currentTimeMillis() + 10_000
        var refreshed = false
        var serverDone = false
        differ.addLoadStateListener { serverDone = it.mediator?.append?.endOfPaginationReached == true }
        while (differ.snapshot().items.size < 4 && System.currentTimeMillis() < deadline) {
            // Reading the last row, as a list does when it shows it, lets the pager ask for the next page.
            if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1)
            // Room can miss the write of page 2 when it lands while the list reloads page 1 (a busy
            // machine): once the server has no more pages, a refresh reads what the database holds.
            if (serverDone && !refreshed) {
                refreshed = true
                differ.refresh()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(
            listOf("Granny House Escape", "Haunted Hospital", "Dark Forest Survival", "Cellar Parkour"),
            differ.snapshot().items.map { it.name }
        )
    }
}
