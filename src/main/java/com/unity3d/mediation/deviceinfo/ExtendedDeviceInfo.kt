/*
 * Passes make, model, SDK level, OS version and connectivity type to b2, and adds screen size,
 * user agent, locale and a device-type code as its own properties.
 */
package com.unity3d.mediation.deviceinfo

import com.google.android.gms.internal.ads.b2

internal class ExtendedDeviceInfo internal constructor(make: String, model: String, sdkInt: Int, osVersion: String, connectivityType: NetworkConnectivityType, val screenHeight: Int, val screenWidth: Int, val userAgent: String, val locale: String?, val deviceType: Int): b2(make, model, sdkInt, osVersion, connectivityType) {}
