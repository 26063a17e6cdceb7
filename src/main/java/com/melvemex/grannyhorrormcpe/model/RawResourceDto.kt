package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep

/**
 * A resource row as the lists show it: the fields of Resource plus this device's downloaded and
 * unlocked flags from resource_properties.
 */
@Keep
data class RawResourceDto(
    val images: List<String> = listOf(),
    val updatedAt: String = "",
    val userId: Int = 0,
    val rewarded: Boolean = false,
    val name: String = "",
    val files: List<String> = listOf(),
    val createdAt: String = "",
    val id: Int = 0,
    val category: String = "",
    val version: String = "",
    val desc: String = "",
    val downloaded: Boolean = false,
    val unlocked: Boolean = false
)
