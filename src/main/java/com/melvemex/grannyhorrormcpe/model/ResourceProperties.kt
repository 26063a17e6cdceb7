/*
 * Pairs a resource id and category with rewarded, downloaded and unlocked flags, all defaulting to
 * zero, empty or false.
 */
package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep

@Keep
data class ResourceProperties(
    val resourceId: Int = 0,
    val category: String = "",
    val rewarded: Boolean = false,
    val downloaded: Boolean = false,
    val unlocked: Boolean = false
)
