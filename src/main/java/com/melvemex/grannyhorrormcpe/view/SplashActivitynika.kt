/*
 * Shows the splash layout while a coroutine asks the data repository whether the app may open. If
 * it may, the coroutine loads ad models into AdManager and then refreshes the repository.
 * OpenMainListener then moves on to MainActivity.
 */
package com.melvemex.grannyhorrormcpe.view

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.melvemex.grannyhorrormcpe.ads.AdManager
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.viewmodel.AppViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivitynika : AppCompatActivity() {

    private val viewModel: AppViewModel by viewModel()
    private val adManager: AdManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash_screen, null)
        // The layout must contain the animation view
        view.findViewById<LottieAnimationView>(R.id.animation_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.animation_view)
            )
        // The cast requires the inflated root to be a RelativeLayout; any other root type throws
        // ClassCastException.
        setContentView(view as RelativeLayout)

        lifecycleScope.launchWhenCreated {
            // Loading ads and refreshing run only when appCheck returns true, and in sequence, so
            // ad models are assigned before the refresh starts.
            val shouldOpen = viewModel.dataRepository.appCheck()
            if (shouldOpen) {
                val models = viewModel.dataRepository.getAds()
                adManager.assignAdModels(models)
                viewModel.dataRepository.refresh()
            }
            // lifecycleScope already runs on the main thread, so runOnUiThread performs the
            // navigation immediately here.
            runOnUiThread { OpenMainListener(this@SplashActivitynika).invoke(shouldOpen) }
        }
    }

    /**
     * Finishing right after startActivity removes the splash screen from the back stack.
     */
    class OpenMainListener(
        private val activity: SplashActivitynika
    ) : (Boolean) -> Unit {
        override fun invoke(shouldOpen: Boolean) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
