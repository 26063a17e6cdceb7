package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The backend's record of this app; appId is the package name it was registered under.
 */
@Keep
data class ApkModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("app_id") val appId: String = ""
)
