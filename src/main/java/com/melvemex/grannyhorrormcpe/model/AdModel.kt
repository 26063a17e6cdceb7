package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One ad network's unit ids, a row of the ads table; name is the network ("AdMob", "Fan",
 * "Unity", "ApplovinMax", "IronSource"), and an id the network lacks is null.
 */
@Keep
@Entity(tableName = "ads")
data class AdModel(
    @PrimaryKey @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("interstitial") val interstitial: String? = null,
    @SerializedName("rewarded") val rewarded: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("native") val nativeAd: String? = null,
    @SerializedName("app_open") val appOpen: String? = null
)
