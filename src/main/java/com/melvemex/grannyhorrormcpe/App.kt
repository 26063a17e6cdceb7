/*
 * Sets up the process when the application is created. It loads the native library, initialises
 * the ad SDKs, and then starts Koin with the app's dependency modules.
 */
package com.melvemex.grannyhorrormcpe

import android.app.Application
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.melvemex.grannyhorrormcpe.injection.AppModules
import com.unity3d.mediation.InitializationConfiguration
import com.unity3d.mediation.UnityMediation
import org.koin.core.context.startKoin

class App : Application() {

    external fun getSecretKeyName(): String
    external fun getSecretKeyValue(): String
    external fun getBaseUrl(): String

    /**
     * The companion's init runs when the App class is initialised, so native-lib is loaded before
     * any external method can be called.
     */
    companion object {
        init {
            System.loadLibrary("native-lib")
        }

        /**
         * InitStatusListener reads this value and passes it as the index argument when it logs
         * adapter statuses.
         */
        val initCode = 0
    }

    override fun onCreate() {
        super.onCreate()

        // The listener in status mode writes each adapter's description and latency to logcat once
        // initialization completes.
        MobileAds.initialize(this, InitStatusListener.adapterStatusLogger)
        AudienceNetworkAds.initialize(this)
        AdSettings.setTestMode(true)

        UnityMediation.initialize(
            InitializationConfiguration.builder()
                .setGameId(getString(R.string.unity))
                .setInitializationListener(UnityMediationInitListener())
                .build(),
        )

        AppLovinSdk.getInstance(this).mediationProvider = "max"
        // The completion callback is empty, so nothing here waits for this SDK to finish.
        AppLovinSdk.getInstance(this).initializeSdk() {

        }


        // KoinInitializer serves as the declaration block and loads the five modules into the
        // started Koin instance.
        startKoin(
            KoinInitializer(
                this,
                listOf(
                    AppModules.utilModule,
                    AppModules.viewModelModule,
                    AppModules.dataModule,
                    AppModules.networkModule,
                    AppModules.adsModule,
                ),
            ),
        )
    }
}
