/*
 * Logs the result of mobile ads initialization. Mode 0 writes each adapter's description and
 * latency to logcat; any other mode hands a version string to the mediation adapter manager
 * instead.
 */
package com.melvemex.grannyhorrormcpe

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager

class InitStatusListener(private val mode: Int) : OnInitializationCompleteListener {

    companion object {
        /**
         * The two shared instances differ only in mode; App passes adapterStatusLogger to the ads
         * initialisation.
         */
        val adapterStatusLogger = InitStatusListener(0)
        val adapterInfoLogger = InitStatusListener(1)
    }

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        when (mode) {
            0 -> {
                logAdapterStatuses(App.initCode, initializationStatus)
            }

            else -> {
                logAdapterInfo(
                    com.unity3d.mediation.admobadapter.a.b,
                )
            }
        }
    }

    private fun logAdapterStatuses(index: Int, status: InitializationStatus) {
        val statusMap = status.adapterStatusMap
        // Each key comes from the same map, so the lookup below always finds a status for it.
        for (adapterClass in statusMap.keys) {
            val adapterStatus = statusMap[adapterClass]!!
            val message = String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapterClass,
                adapterStatus.description,
                adapterStatus.latency,
            )
            // One debug line is written per adapter under the MyApp tag; an empty map logs
            // nothing.
            Log.d("MyApp", message)
        }
    }

    private fun logAdapterInfo(
        version: String,
    ) {
        MediationAdaptersManager.logAdapterInfo(version)
    }
}
