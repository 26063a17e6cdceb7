/*
 * Holds one downloadable item as Gson parses it from JSON, with each JSON key mapped to its
 * property by SerializedName. Because it extends ListItem, the same object can go straight into a
 * list adapter.
 */
package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.melvemex.grannyhorrormcpe.view.adapter.viewholder.ListItem

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson keeps these
 * defaults for any key missing from the JSON. Only deletedAt is nullable.
 */
@Keep
data class Resource(
    @SerializedName("images") val images: List<String> = listOf(),
    @SerializedName("updated_at") val updatedAt: String = "",
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("rewarded") val rewarded: Boolean = false,
    @SerializedName("name") val name: String = "",
    @SerializedName("files") val files: List<String> = listOf(),
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("category") val category: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("deleted_at") val deletedAt: String? = null,
    @SerializedName("apk_id") val apkId: Int = 0
) : ListItem()
