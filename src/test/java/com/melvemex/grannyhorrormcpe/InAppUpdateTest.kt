/*
 * Checks MainActivity's in-app update handling by giving an InAppUpdateManager a
 * FakeAppUpdateManager and stepping the fake through offer, acceptance and download. After the
 * main looper is idled, the restart prompt is looked for by walking the activity window's view
 * tree for a TextView with exactly its text. One test puts the fake into the activity's own
 * manager by reflection to cover resuming. The others build their own manager, and
 * RecordingManager logs which update types are started so the InAppUpdateListener cases can assert
 * on re-starts.
 */
package com.melvemex.grannyhorrormcpe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import com.melvemex.grannyhorrormcpe.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The in-app update checks of MainActivity, with update states made by the app-update
 * library's FakeAppUpdateManager (there is no Play Store here, so the real manager's tasks fail).
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs before any test creates the App, as TestBackend requires.
            TestBackend.start()
        }

        private const val RESTART_MESSAGE = "An update has just been downloaded."
    }

    @After
    fun tearDown() {
        // App.onCreate starts Koin again in each test, so it is stopped after each one.
        stopKoin()
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own controller; the activity is
     * only created by setup().
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun shownText(text: String): TextView? =
        views(controller.get().window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /** A flexible update that the user accepted and that finished downloading. */
    private fun downloadedFlexibleUpdate(updater: InAppUpdateManager, fake: FakeAppUpdateManager) {
        // Version code 2 is offered, and startUpdate then starts a flexible flow from that info.
        fake.setUpdateAvailable(2)
        updater.startUpdate(fake.appUpdateInfo.result, FLEXIBLE)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
    }

    @Test
    fun resumeAfterAFlexibleDownloadOffersARestartThatCompletesTheUpdate() {
        controller.setup()
        idle()
        // MainActivity's own update manager, its Play manager swapped for the fake.
        val field = MainActivity::class.java.getDeclaredField("inAppUpdate").apply { isAccessible = true }
        val updater = field.get(controller.get()) as InAppUpdateManager
        val fake = FakeAppUpdateManager(controller.get())
        updater.appUpdateManager = fake
        downloadedFlexibleUpdate(updater, fake)
        idle()
        // No listener is registered on the fake in this test, so the completed download alone
        // shows nothing.
        assertNull(shownText(RESTART_MESSAGE))

        // Resuming makes the activity look at the update info again, and it finds the downloaded
        // update.
        controller.pause().resume()
        idle()
        assertNotNull(shownText(RESTART_MESSAGE))
        // The fake shows its install splash screen once the update is completed, so this proves
        // the action completes the update.
        shownText("RESTART")!!.performClick()
        assertTrue(fake.isInstallSplashScreenVisible)

        controller.pause().stop().destroy()
    }

    @Test
    fun onlyTheDownloadedInstallStateShowsTheRestartSnackbar() {
        controller.setup()
        val updater = InAppUpdateManager(controller.get())
        val fake = FakeAppUpdateManager(controller.get())
        updater.appUpdateManager = fake
        // As the fake's install listener, the updater gets each download state as it happens.
        fake.registerListener(updater)
        fake.setUpdateAvailable(2)
        updater.startUpdate(fake.appUpdateInfo.result, FLEXIBLE)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        idle()
        assertNull(shownText(RESTART_MESSAGE))

        fake.downloadCompletes()
        idle()
        assertNotNull(shownText(RESTART_MESSAGE))
    }

    /** The library's fake, recording the update flows the app asks it to start. */
    private class RecordingManager(val fake: FakeAppUpdateManager) : AppUpdateManager by fake {
        val started = mutableListOf<Int>()

        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            // Recorded before delegating, so every request counts whatever the fake returns.
            started += type
            return fake.startUpdateFlowForResult(info, type, activity, requestCode)
        }
    }

    /** An immediate update that the user accepted and that is still downloading. */
    private fun immediateUpdateInProgress(fake: FakeAppUpdateManager): AppUpdateInfo {
        fake.setUpdateAvailable(2, IMMEDIATE)
        // Starting the flow on the fake itself puts it into the in-progress state without the
        // updater knowing.
        fake.startUpdateFlowForResult(fake.appUpdateInfo.result, IMMEDIATE, controller.get(), 1)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        return fake.appUpdateInfo.result.also {
            assertEquals(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, it.updateAvailability())
        }
    }

    @Test
    fun afterAnImmediateStartOnlyAnUpdateStillInProgressIsStartedAgain() {
        controller.setup()
        val updater = InAppUpdateManager(controller.get())
        val manager = RecordingManager(FakeAppUpdateManager(controller.get()))
        updater.appUpdateManager = manager
        // The available info comes from a separate fake, so the recording manager's own state
        // stays untouched.
        val available = FakeAppUpdateManager(controller.get()).apply { setUpdateAvailable(2, IMMEDIATE) }.appUpdateInfo.result
        updater.startUpdate(available, IMMEDIATE)
        // The initial start is dropped so only starts made by the listener count.
        manager.started.clear()

        InAppUpdateListener(updater).invoke(available)
        assertEquals(emptyList<Int>(), manager.started)

        InAppUpdateListener(updater).invoke(immediateUpdateInProgress(manager.fake))
        // An update in progress is restarted with IMMEDIATE, the mode of the last start.
        assertEquals(listOf(IMMEDIATE), manager.started)
    }

    @Test
    fun beforeAnyStartTheModeIsFlexibleSoOnlyADownloadedUpdateIsActedOn() {
        controller.setup()
        val updater = InAppUpdateManager(controller.get())
        val manager = RecordingManager(FakeAppUpdateManager(controller.get()))
        updater.appUpdateManager = manager
        assertEquals(FLEXIBLE, updater.lastInstallMode)

        // With no start made, an immediate update in progress starts nothing and shows no restart
        // message.
        InAppUpdateListener(updater).invoke(immediateUpdateInProgress(FakeAppUpdateManager(controller.get())))
        idle()
        assertEquals(emptyList<Int>(), manager.started)
        assertNull(shownText(RESTART_MESSAGE))
    }
}
