/*
 * Names the four content kinds an item can belong to.
 */
package com.melvemex.grannyhorrormcpe.model

import androidx.annotation.Keep

@Keep
enum class ResourceType {
    Maps,
    AddOns,
    Skins,
    Textures
}
