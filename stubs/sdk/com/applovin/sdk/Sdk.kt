// Stand-in for the AppLovin SDK, package com.applovin.sdk; not the real SDK: only the types and
// members the app calls. Initialization reports completion on the main thread.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    var mediationProvider: String? = null

    /**
     * Always reports success with an empty configuration; mediationProvider is never read.
     */
    fun initializeSdk(listener: SdkInitializationListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onSdkInitialized(AppLovinSdkConfiguration()) }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration?)
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppLovinSdk = instance ?: AppLovinSdk().also { instance = it }
    }
}

class AppLovinSdkConfiguration

class AppLovinSdkUtils {
    class Size(val width: Int, val height: Int)

    companion object {
        /** Density-independent pixels to pixels, rounded: 50 dp at density 2.0 gives 100 px. */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)
    }
}
