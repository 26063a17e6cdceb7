/*
 * Robolectric tests that drive the search screen against a stub backend, which is started once for
 * the whole class. Each test builds the activity, types a query, clicks search, then pumps the
 * main looper until the adapter holds rows. Koin is stopped after each test, so the next activity
 * setup starts without the previous test's Koin context.
 */
package com.melvemex.grannyhorrormcpe.view

import android.os.Looper
import android.view.View
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.BindingViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search against the stub server's resources. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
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

    private fun open() = Robolectric.buildActivity(SearchActivitynika::class.java).setup().get()

    private fun search(activity: SearchActivitynika, query: String) {
        activity.binding.searchInput.setText(query)
        activity.binding.searchButton.performClick()
    }

    /** Runs the main looper until the list holds rows (the server answers on OkHttp's threads). */
    private fun awaitRows(activity: SearchActivitynika): List<ListModel?> {
        // Waits at most ten seconds. Each pass idles the main looper for 20 ms and then sleeps for
        // real, so replies from other threads can arrive and post their results to the main
        // thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // A final 100 ms idle runs the posts queued behind the first rows, so callers can assert
        // on state that settles after the list fills, such as the refresh spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity.adapter.snapshot().items
    }

    @Test
    fun searchListsTheMatchingResourcesWithTheirCategoryChips() {
        val activity = open()
        search(activity, "granny")
        // The spinner is on right after the click, before any reply is handled.
        assertTrue(activity.binding.swipeRefresh.isRefreshing)

        // The cast throws if any row is not a ResourceModel, such as the placeholder row.
        val rows = awaitRows(activity).map { it as ListModel.ResourceModel }
        assertEquals(listOf("Granny House Escape", "Granny Mob Addon", "Granny Skin Pack"), rows.map { it.dto.name })
        assertEquals(listOf("Maps", "AddOns", "Skins"), rows.map { it.dto.category })
        assertTrue(rows.all { it.isFromSearch })
        assertFalse(activity.binding.swipeRefresh.isRefreshing)
        val firstRow = activity.binding.rvItem.findViewHolderForAdapterPosition(0) as BindingViewHolder
        assertEquals(View.VISIBLE, firstRow.binding.categoryChip.visibility)
        assertEquals("Maps", firstRow.binding.categoryChip.text.toString())
    }

    @Test
    fun aQueryMatchingNothingShowsTheEmptyRow() {
        val activity = open()
        search(activity, "no such thing")
        assertEquals(listOf(ListModel.PlaceholderModel), awaitRows(activity))
    }

    @Test
    fun aBlankOrRepeatedQueryDoesNothing() {
        val activity = open()
        search(activity, "   ")
        // A query of only spaces leaves searchQuery empty.
        assertEquals("", activity.viewModel.searchQuery)
        assertFalse(activity.binding.swipeRefresh.isRefreshing)

        search(activity, "hospital")
        // The "hospital" query matches exactly one resource on the stub server.
        assertEquals(1, awaitRows(activity).size)
        // The same query again starts no search, so the refresh spinner stays off.
        search(activity, "hospital")
        assertFalse(activity.binding.swipeRefresh.isRefreshing)
    }
}
