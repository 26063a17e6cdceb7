/*
 * Carries four Gson-mapped flags, one for each ResourceType entry, saying whether that kind is
 * active.
 */
package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so a key missing from the JSON leaves its flag false.
 */
@Keep
data class TabConfig(
    @SerializedName("isActiveMaps") val isActiveMaps: Boolean,
    @SerializedName("isActiveSkins") val isActiveSkins: Boolean,
    @SerializedName("isActiveAddOns") val isActiveAddOns: Boolean,
    @SerializedName("isActiveTextures") val isActiveTextures: Boolean
)
