// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.deviceinfo types that the project's
// AndroidDeviceInfo and DiagnosticReporter use, not the real SDK.
package com.unity3d.mediation.deviceinfo

import com.google.android.gms.internal.ads.b2

interface DeviceInfoProvider {
    val sdkVersion: String
    val deviceInfo: b2
    fun isCleartextTrafficAllowed(): Boolean
    val isUnityPresent: Boolean
    val appVersion: String
    val proto: b2
}

/** Ordinal 0 is cellular, 1 Wi-Fi; DiagnosticReporter maps them by ordinal. */
enum class NetworkConnectivityType { CELLULAR, WIFI, OTHER }
