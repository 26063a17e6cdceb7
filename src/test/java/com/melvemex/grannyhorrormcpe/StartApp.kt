/*
 * Follows the launcher path. It builds the splash activity from a launcher intent, waits for the
 * activity that splash starts, builds MainActivity from that intent, and waits until a shown
 * RecyclerView has rows. It then prints the toolbar title, the tab labels and up to eight rows of
 * the first list's paging snapshot. main runs it through JUnitCore and exits with 0 only when it
 * passed.
 */
package com.melvemex.grannyhorrormcpe

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvemex.grannyhorrormcpe.view.MainActivity
import com.melvemex.grannyhorrormcpe.view.SplashActivitynika
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListModel
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): launches the app under Robolectric as Android would, with the stub server
 * running, and prints what the main screen shows. Not a test: surefire does not pick this name up.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun launch() {
        TestBackend.start()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivitynika::class.java, launcher).setup().get()
        // The splash starts the next activity only after its own work, so this is polled rather
        // than read once.
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        println("Splash opened ${next.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        // A hidden or still empty list keeps the wait going.
        val list = waitFor { main.window.decorView.findFirst(RecyclerView::class.java)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        println("\nToolbar title: ${main.findViewById<Toolbar>(R.id.main_tb).title}")
        println("Tabs: " + (0 until tabs.tabCount).joinToString(", ") { tabs.getTabAt(it)?.text ?: "" })
        // snapshot().items holds only loaded rows, with placeholders left out.
        val rows = (list.adapter as PagingDataAdapter<*, *>).snapshot().items
        println("First tab, ${rows.size} rows; the first ones:")
        rows.take(8).forEachIndexed { i, row ->
            val text = if (row is ListModel.ResourceModel) "${row.dto.name} (${row.dto.category})" else "(ad row)"
            println("  row ${i + 1}: $text")
        }
    }

    /** Runs the main looper until [probe] gives a value; network calls answer on OkHttp's threads. */
    private fun <T> waitFor(probe: () -> T?): T {
        // 400 rounds with a 25 ms sleep give the 10 s the error names: 400 × 25 ms = 10 000 ms,
        // plus idle time.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(25)
        }
        error("the app did not get there in 10 s")
    }

    private fun <T : View> View.findFirst(type: Class<T>): T? = when {
        // isShown is false if any ancestor is hidden, so views in hidden pages are skipped.
        type.isInstance(this) && isShown -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFirst(type) }
        else -> null
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
