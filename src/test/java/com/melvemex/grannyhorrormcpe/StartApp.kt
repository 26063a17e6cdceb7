package com.melvemex.grannyhorrormcpe

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melvemex.grannyhorrormcpe.view.MainActivity
import com.melvemex.grannyhorrormcpe.view.SplashActivitynika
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
        val next = waitFor { shadowOf(splash).nextStartedActivity }
        println("Splash opened ${next.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        val list = waitFor { main.window.decorView.findFirst(RecyclerView::class.java)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        println("Toolbar title: ${main.findViewById<Toolbar>(R.id.main_tb).title}")
        println("Tabs: " + (0 until tabs.tabCount).joinToString(", ") { tabs.getTabAt(it)?.text ?: "" })
        println("First tab, ${list.adapter!!.itemCount} rows; the first ones:")
        for (i in 0 until minOf(6, list.childCount)) {
            val texts = list.getChildAt(i).allTexts().filter { it.isNotBlank() }
            println("  row ${i + 1}: " + texts.ifEmpty { listOf("(ad row)") }.joinToString(" | "))
        }
    }

    /** Runs the main looper until [probe] gives a value; network calls answer on OkHttp's threads. */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(25)
        }
        error("the app did not get there in 10 s")
    }

    private fun <T : View> View.findFirst(type: Class<T>): T? = when {
        type.isInstance(this) && isShown -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFirst(type) }
        else -> null
    }

    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> if (isShown) listOf(text.toString()) else emptyList()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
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
