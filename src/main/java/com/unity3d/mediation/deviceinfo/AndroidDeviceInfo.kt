/*
 * Collects device, OS, screen, network and app facts and serves them through DeviceInfoProvider.
 * Build values, screen size, device type, the Unity player check and the app version are read once
 * at construction. Connection type and locale are recomputed on each read of deviceInfo, while the
 * user agent is fetched on first use and cached once it is non-empty. proto builds a smaller b2
 * from the construction-time values plus the current connection type.
 */
package com.unity3d.mediation.deviceinfo

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.icu.util.ULocale
import android.net.ConnectivityManager
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.google.android.gms.internal.ads.b2
import com.unity3d.mediation.logger.Logger
import java.util.Locale

internal class AndroidDeviceInfo(private val context: Context) : DeviceInfoProvider {
    /**
     * Null Build fields become empty strings so that every property stays non-null.
     */
    private val model: String = Build.MODEL ?: ""
    private val manufacturer: String = Build.MANUFACTURER ?: ""
    private val sdkInt: Int = Build.VERSION.SDK_INT
    private val osVersion = Build.VERSION.RELEASE ?: ""
    private val screenHeight: Int
    private val screenWidth: Int
    /**
     * An empty string means not yet fetched; deviceInfo fills it in on first use and retries while
     * it stays empty.
     */
    private var userAgent = ""
    private val deviceType: Int
    private val unityPlayerPresent: Boolean
    override val sdkVersion: String = "0.4.0"
    /**
     * Stays empty if the package lookup in init fails.
     */
    private var appVersionName = ""

    init {

        // If the system resources or display metrics are missing, each dimension falls back to 1.
        screenHeight =
            Resources.getSystem()?.displayMetrics?.heightPixels ?: defaultScreenHeight
        screenWidth = Resources.getSystem()?.displayMetrics?.widthPixels ?: defaultScreenWidth

        // The checks run in order and the first match wins: TV UI mode, then a large or bigger
        // screen layout gives Tablet, then any phone radio gives Mobile, else Other. A
        // large-screen device with a GSM radio is therefore Tablet, because the layout check comes
        // before the radio check.
        deviceType = when {
            (context.getSystemService("uimode") as? UiModeManager)
                ?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ->
                TV
            (context.resources?.configuration?.run {
                // The mask keeps only the size bits; when the resources or configuration are
                // missing the value is -1, which is below LARGE and falls through to the next
                // check.
                screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            } ?: -1) >= Configuration.SCREENLAYOUT_SIZE_LARGE ->
                Tablet
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.phoneType != TelephonyManager.PHONE_TYPE_NONE ->
                Mobile
            else ->
                Other
        }

        // Class.forName succeeds only if the Unity player class is on the classpath, which gives a
        // presence check without linking to it.
        unityPlayerPresent = try {
            Class.forName(unityPlayer)
            true
        } catch (ignored: ClassNotFoundException) {
            false
        }
        Logger.info("Mediation SDK version: $sdkVersion")

        // getPackageInfo throws NameNotFoundException for an unknown package; it is logged and
        // appVersionName stays empty.
        try {
            appVersionName =
                context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
        } catch (ex: PackageManager.NameNotFoundException) {
            Logger.fine("Failed to find package name for current application: $ex")
        }
    }

    companion object {
        private const val defaultScreenHeight = 1
        private const val defaultScreenWidth = 1
        private val Other = 4
        private val Mobile = 1
        private val Tablet = 2
        private val TV = 3
        private const val unityPlayer = "com.unity3d.player.UnityPlayer"
        /**
         * The system property is read as the user agent when WebSettings throws.
         */
        private const val userAgentKey = "http.agent"
    }

    override val deviceInfo: ExtendedDeviceInfo
        get() {
            // Read on every access, so each ExtendedDeviceInfo reflects the network at the time of
            // the call.
            val connectivityType = connectionType

            if (userAgent.isEmpty()) {
                // A RuntimeException from getDefaultUserAgent switches to the http.agent property,
                // and a missing value becomes an empty string.
                userAgent = try {
                    WebSettings.getDefaultUserAgent(context) ?: ""
                } catch (ignored: RuntimeException) {
                    System.getProperty(userAgentKey) ?: ""
                }
            }

            val uaString = userAgent
            var localeString = "";
            // ULocale exists only from API 24 (N); older devices skip straight to the fallback
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                localeString = ULocale.getDefault()?.toLanguageTag() ?: ""
            }

            // java.util.Locale covers older devices and an empty ICU tag.
            if(localeString.isNullOrEmpty()){
                localeString = Locale.getDefault().toLanguageTag()
            }
            return ExtendedDeviceInfo(
                manufacturer,
                model,
                sdkInt,
                osVersion,
                connectivityType,
                screenHeight,
                screenWidth,
                uaString,
                localeString ?: "",
                deviceType
            )

        }

    /**
     * Before M there is no cleartext flag to read, so the result is true; on M and later a missing
     * policy instance gives false.
     */
    override fun isCleartextTrafficAllowed(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkSecurityPolicy.getInstance()?.isCleartextTrafficPermitted ?: false
        } else {
            true
        }
    }

    override val isUnityPresent: Boolean
        get() = unityPlayerPresent

    override val appVersion: String
        get() = appVersionName

    /**
     * Builds a new b2 on each read, taking the connection type at that moment.
     */
    override val proto: b2
        get() = b2(manufacturer, model, sdkInt, osVersion, connectionType)

    private val connectionType: NetworkConnectivityType
        get() {
            // activeNetworkInfo is null when there is no active network or no connectivity
            // service, which leads to OTHER.
            val activeNetworkInfo =
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

            // Only a connected Wi-Fi network gives WIFI; any other connected network is reported
            // as CELLULAR. For example, a connected Ethernet network fails the Wi-Fi check and
            // passes the second, so it yields CELLULAR.
            return when {
                (activeNetworkInfo?.isConnected == true && activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI && activeNetworkInfo.isConnected) ->
                    NetworkConnectivityType.WIFI
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true ->
                    NetworkConnectivityType.CELLULAR
                else ->
                    NetworkConnectivityType.OTHER
            }
        }
}
