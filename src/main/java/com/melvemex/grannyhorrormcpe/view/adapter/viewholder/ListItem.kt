/*
 * Serializable base for list items; its type is always the Item constant.
 */
package com.melvemex.grannyhorrormcpe.view.adapter.viewholder

import java.io.Serializable

abstract class ListItem: Serializable {
    companion object {
        const val Item = 1
        const val Ad = 2
    }
    val type = Item
}
