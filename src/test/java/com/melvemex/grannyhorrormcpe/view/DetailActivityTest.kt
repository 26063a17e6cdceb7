/*
 * Runs the detail screen and Downloader under Robolectric against the stub server. open stores the
 * resource's properties row, launches DetailActivitynika with the resource in its intent, then
 * idles so the bindings run. The tests then click buttons and inspect the shadow DownloadManager,
 * the started intents or the dialogs. Download completion is simulated with the system's
 * completion broadcast, so the screen's recorded download id decides which broadcast ends a
 * download.
 */
package com.melvemex.grannyhorrormcpe.view

import android.app.Application
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.TestBackend
import com.melvemex.grannyhorrormcpe.database.ResourceDao
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.util.download.Downloader
import com.melvemex.grannyhorrormcpe.util.toResourceProperties
import java.io.File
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The detail screen's download and the install button. */
@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    companion object {
        /**
         * Set once for the class by startBackend and used to build the expected download URLs.
         */
        private lateinit var baseUrl: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            baseUrl = TestBackend.start()
        }
    }

    // The stub server's add-on with two images and two files.
    private val addon = Resource(
        images = listOf("granny-mob-1.png", "granny-mob-2.png"), rewarded = true, name = "Granny Mob Addon",
        files = listOf("granny-mob-behavior.mcpack", "granny-mob-resources.mcpack"), id = 5, category = "AddOns",
        apkId = 1
    )

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        // FileProvider keeps each authority's roots across tests, but every test has its own folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
    }

    private fun open(resource: Resource): DetailActivitynika {
        // The list or the search has stored the resource's properties row before it is opened.
        runBlocking { GlobalContext.get().get<ResourceDao>().insertProperties(listOf(resource.toResourceProperties())) }
        val intent = DetailActivitynika.createIntent(app, resource)
        // setup drives the activity through create, start, postCreate, resume and visible, so its
        // views and observers exist on return.
        val activity = Robolectric.buildActivity(DetailActivitynika::class.java, intent).setup().get()
        // Data bindings run on the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 10 seconds, giving the main looper 20 ms of virtual time and background
        // threads 20 ms of real time each round. It returns silently on timeout, so callers assert
        // afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * The broadcast DownloadManager sends when a download ends, carrying the id that enqueue
     * returned.
     */
    private fun completion(id: Long) =
        Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)

    @Test
    fun downloadQueuesEveryFileBlocksBackAndEndsWithTheOpenButton() {
        val activity = open(addon)
        assertEquals("Granny Mob Addon", activity.binding.toolbar.title)
        assertEquals(2, activity.adapterLazy.value.count)

        activity.binding.downloadButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // One request per file; downloadId holds the id of the last one, the resource pack.
        assertEquals(2, downloads.requestCount)
        val last = shadowOf(downloads.getRequest(activity.downloadId!!))
        assertEquals(baseUrl + "storage/upload/files/granny-mob-resources.mcpack", last.uri.toString())
        // The destination is the external cache folder named after the resource, with the file's
        // own name inside it.
        assertEquals(File(activity.externalCacheDir, "Granny Mob Addon/granny-mob-resources.mcpack").path, last.destination.path)

        activity.onBackPressed()
        // Back is ignored while the download is in progress.
        assertFalse(activity.isFinishing)

        // Only the completion of the download this screen recorded ends it.
        activity.sendBroadcast(completion(activity.downloadId!! + 100))
        shadowOf(Looper.getMainLooper()).idle()
        // An id 100 past the recorded one belongs to some other download, so the flag stays set.
        assertTrue(activity.downloadInProgress)

        activity.sendBroadcast(completion(activity.downloadId!!))
        // The switch to the open button can come after background work, so the test polls for it
        // instead of idling once.
        idleUntil { activity.binding.openButton.visibility == View.VISIBLE }
        assertFalse(activity.downloadInProgress)
        assertEquals(View.VISIBLE, activity.binding.openButton.visibility)
        assertEquals(View.GONE, activity.binding.downloadButton.visibility)
    }

    @Test
    fun externalFilesGoToDownloadsAndOthersUnderTheResourceInTheCache() {
        val downloader = Downloader(app)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // The last argument picks the place. true sends the file to the public Downloads folder
        // under its bare name. false puts it under the folder argument in the external cache.
        val external = downloads.getRequest(downloader.enqueue(baseUrl + "a.png", "Pack", "a.png", true))
        val cached = downloads.getRequest(downloader.enqueue(baseUrl + "b.mcpack", "Pack", "b.mcpack", false))
        val publicDownloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertEquals(File(publicDownloads, "a.png").path, shadowOf(external).destination.path)
        assertEquals(File(app.externalCacheDir, "Pack/b.mcpack").path, shadowOf(cached).destination.path)
    }

    @Test
    fun installOpensMinecraftWithTheDownloadedFile() {
        val minecraft = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        // Registers a launcher activity for Minecraft's package, so the shadow package manager
        // reports it as installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(minecraft)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            minecraft, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
        val activity = open(addon)
        activity.binding.installButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("com.mojang.minecraftpe", started.`package`)
        // A FileProvider URI under the app's provider authority and its external_cache root. The
        // space in the folder name is escaped as %20, and the file is the add-on's first, the
        // behavior pack.
        assertEquals(
            "content://com.melvemex.grannyhorrormcpe.provider/external_cache/Granny%20Mob%20Addon/granny-mob-behavior.mcpack",
            started.data.toString()
        )
    }

    @Test
    fun installWithoutMinecraftShowsTheNotInstalledDialog() {
        val activity = open(addon)
        activity.binding.installButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing is started; the dialog titled with builder_title is shown instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(activity.getString(R.string.builder_title), title)
    }
}
