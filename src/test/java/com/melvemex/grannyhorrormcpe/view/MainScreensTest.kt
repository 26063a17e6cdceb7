/*
 * Runs the splash, the main screen, its tabs and item clicks under Robolectric against the stub
 * server, whose data holds four maps served three a page. Most tests call openMain, which makes
 * the backend calls directly and waits for the tab pager. clickRow waits for the whole first tab,
 * scrolls the row into view and clicks it, and awaitDetail polls the intents the activity started.
 * Server answers and Room writes arrive on other threads, so every wait alternates main-looper
 * idling with real sleeps under a deadline.
 */
package com.melvemex.grannyhorrormcpe.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.repository.DataRepository
import com.melvemex.grannyhorrormcpe.util.AppPreference
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.view.adapter.ContentPagingAdapter
import com.melvemex.grannyhorrormcpe.view.adapter.TabPagerAdapter
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.BindingViewHolder
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import com.melvemex.grannyhorrormcpe.view.tabs.BaseTabFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Splash, the main screen, the tab lists and a click on a free or locked item. */
@RunWith(RobolectricTestRunner::class)
class MainScreensTest {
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

    private val koin get() = GlobalContext.get()

    /** Runs the main looper until [done] holds (the server answers on OkHttp's threads). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 20 seconds; a timeout is not an error here, so each caller's own assertion reports
        // it.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // One more 100 ms of looper time lets work posted by the last change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The main screen after the splash's backend calls have stored the app's data. */
    private fun openMain(): MainActivity {
        runBlocking {
            // These store the app data MainActivity reads, so they must finish before the activity
            // is built.
            koin.get<DataRepository>().appCheck()
            koin.get<DataRepository>().refresh()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<ViewPager>(R.id.vp).adapter != null }
        return activity
    }

    private fun firstTab(activity: MainActivity): BaseTabFragment =
        (activity.findViewById<ViewPager>(R.id.vp).adapter as TabPagerAdapter).visibleTabs[0]

    /**
     * Only the loaded items, ad rows included.
     */
    private fun rows(tab: BaseTabFragment) = tab.adapter.snapshot().items

    /** Scrolls the list up and down, as a user would, so its rows are bound again until page 2 has come in. */
    private fun awaitAllMaps(tab: BaseTabFragment) {
        var down = false
        var tries = 0
        idleUntil {
            // Each poll flips direction, so the bound rows alternate between the two ends of the
            // list and reach the append boundary every other poll.
            down = !down
            tab.requireView().findViewById<RecyclerView>(R.id.rv_item).scrollToPosition(if (down) tab.adapter.itemCount - 1 else 0)
            // Room can miss the write of page 2 when it lands while the list reloads page 1 (a busy
            // machine); a swipe to refresh every second or so reads what the database holds.
            if (++tries % 50 == 0) tab.adapter.refresh()
            // Four is every map on the server: three from page 1 and one from page 2.
            rows(tab).count { it is ListModel.ResourceModel } == 4
        }
    }

    /** The row's view holder, scrolled into view. */
    private fun holderAt(tab: BaseTabFragment, position: Int): RecyclerView.ViewHolder {
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_item)
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The scroll and idle lay the row out; the !! fails the test if it is still not on screen.
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** Clicks the row of the named resource in the first tab once the whole tab has loaded. */
    private fun clickRow(activity: MainActivity, name: String) {
        val tab = firstTab(activity)
        awaitAllMaps(tab)
        val position = rows(tab).indexOfFirst { it is ListModel.ResourceModel && it.dto.name == name }
        holderAt(tab, position).itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The resource handed to the detail screen, if one was started (other screens are skipped). */
    private fun startedResource(activity: MainActivity): Resource? =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == DetailActivitynika::class.java.name }
            ?.getSerializableExtra("RESOURCE") as Resource?

    private fun awaitDetail(activity: MainActivity): Resource? {
        var resource: Resource? = null
        // Each poll consumes the started intents it reads, so the resource is kept as soon as the
        // detail screen's intent turns up.
        idleUntil { startedResource(activity)?.also { resource = it } != null }
        return resource
    }

    @Test
    fun splashChecksTheAppThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivitynika::class.java).setup().get()
        // peek leaves the intent in the queue for the check below.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
        // The splash's calls stored the app's name and id from the stub server.
        assertEquals("Horror Maps for MCPE", koin.get<AppPreference>().preferences.getString("APK_NAME", ""))
        assertEquals(1, koin.get<AppPreference>().preferences.getInt("APK_ID", 0))
    }

    @Test
    fun mainScreenShowsTheStoredTitleAndTheConfiguredTabs() {
        val activity = openMain()

        assertEquals("Horror Maps for MCPE", activity.findViewById<Toolbar>(R.id.main_tb).title.toString())
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(
            listOf("MCPEMAPS", "MCPEAddons", "MCPETexture", "MCPESkins"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
    }

    @Test
    fun tabsKeepTheirOrderAndInactiveOnesAreLeftOut() {
        val activity = openMain()
        val config = com.melvemex.grannyhorrormcpe.model.TabConfig(
            isActiveMaps = false, isActiveSkins = true, isActiveAddOns = true, isActiveTextures = false
        )
        // Maps and Textures are off; the two active tabs keep the fixed order, Add-ons before
        // Skins.
        assertEquals(listOf("MCPEAddons", "MCPESkins"), TabPagerAdapter(activity.supportFragmentManager, config).visibleTitles)
        // A null config gives no tabs at all.
        assertEquals(0, TabPagerAdapter(activity.supportFragmentManager, null).count)
    }

    @Test
    fun backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        val activity = openMain()
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Waiting past the two-second window makes the next press count as a fresh first press, so
        // only the third press, close after it, leaves.
        Thread.sleep(2100)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTabListsItsResourcesPageByPageWithAdRows() {
        val activity = openMain()
        val tab = firstTab(activity)
        // The server holds four maps, three a page; the fourth separator slot is an ad row.
        awaitAllMaps(tab)
        assertEquals(
            listOf("Granny House Escape", "Haunted Hospital", "Dark Forest Survival", "ad", "Cellar Parkour"),
            rows(tab).map { if (it is ListModel.ResourceModel) it.dto.name else "ad" }
        )
        // The ad row is the single NativeAdModel object, hence the identity check.
        assertTrue(rows(tab)[3] === ListModel.NativeAdModel)

        // Only the rewarded, still locked map shows the lock.
        val lock = { position: Int -> (holderAt(tab, position) as BindingViewHolder).binding.lockOverlay.visibility }
        assertEquals(View.GONE, lock(0))
        // Haunted Hospital, the rewarded and still locked map, sits at position 1.
        assertEquals(View.VISIBLE, lock(1))
    }

    @Test
    fun diffCallbackMatchesResourcesByIdAndUnlockedFlag() {
        val callback = ContentPagingAdapter.DIFF_CALLBACK
        val locked = ListModel.ResourceModel(RawResourceDto(id = 2, name = "a", rewarded = true))
        // Rows with the same id and unlocked flag count as the same item even with different
        // names, while a change of the unlocked flag makes a row a new item.
        assertTrue(callback.areItemsTheSame(locked, ListModel.ResourceModel(RawResourceDto(id = 2, name = "b", rewarded = true))))
        assertFalse(callback.areItemsTheSame(locked, ListModel.ResourceModel(RawResourceDto(id = 2, rewarded = true, unlocked = true))))
        assertFalse(callback.areItemsTheSame(locked, ListModel.ResourceModel(RawResourceDto(id = 3, rewarded = true))))
        assertTrue(callback.areItemsTheSame(ListModel.NativeAdModel, ListModel.NativeAdModel))
        assertFalse(callback.areItemsTheSame(locked, ListModel.NativeAdModel))
        // A placeholder never matches, not even itself.
        assertFalse(callback.areItemsTheSame(ListModel.PlaceholderModel, ListModel.PlaceholderModel))
    }

    @Test
    fun aFreeItemOpensTheDetailScreen() {
        val activity = openMain()
        clickRow(activity, "Granny House Escape")

        // The first click is no multiple of the rule's interval (3), so no interstitial comes first.
        assertEquals("Granny House Escape", awaitDetail(activity)?.name)
        // CLICK_COUNT starts at 0 in a fresh test, so one click leaves 1.
        assertEquals(1, koin.get<AppPreference>().preferences.getInt("CLICK_COUNT", 0))
    }

    @Test
    fun onTheIntervalsClickTheDetailScreenOpensAfterTheInterstitial() {
        // commit writes before the activity starts. The click then raises the count to 3, a
        // multiple of the ad rule's interval of 3.
        koin.get<AppPreference>().editor.putInt("CLICK_COUNT", 2).commit()
        val activity = openMain()
        clickRow(activity, "Dark Forest Survival")

        assertEquals(3, koin.get<AppPreference>().preferences.getInt("CLICK_COUNT", 0))
        assertEquals("Dark Forest Survival", awaitDetail(activity)?.name)
    }

    @Test
    fun aLockedItemAsksToWatchAnAdAndOpensOnceUnlocked() {
        val activity = openMain()
        clickRow(activity, "Haunted Hospital")

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The title names the clicked resource, and no detail screen has been started yet.
        assertEquals("Haunted Hospital is locked", dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertNull(startedResource(activity))

        // Accepting the dialog must both open the detail screen and unlock row 2 in the list.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Haunted Hospital", awaitDetail(activity)?.name)
        val tab = firstTab(activity)
        // The unlocked row only shows up once the list reloads from Room, so the test waits for
        // it.
        idleUntil { rows(tab).any { it is ListModel.ResourceModel && it.dto.id == 2 && it.dto.unlocked } }
        assertTrue(rows(tab).any { it is ListModel.ResourceModel && it.dto.id == 2 && it.dto.unlocked })
    }
}
