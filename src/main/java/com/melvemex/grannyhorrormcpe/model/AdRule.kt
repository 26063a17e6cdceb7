package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * interval is the number of item clicks between interstitials; each backup names the network
 * ("Fan", "Unity", "ApplovinMax", "IronSource") tried when AdMob fails for that format.
 */
@Keep
data class AdRule(
    @SerializedName("interval") val interval: Int = 10,
    @SerializedName("interstitial_backup") val interstitialBackup: String? = null,
    @SerializedName("reward_backup") val rewardBackup: String? = null,
    @SerializedName("banner_backup") val bannerBackup: String? = null,
    @SerializedName("native_backup") val nativeBackup: String? = null
)
