package com.bumptech.glide.load.model

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout_empty_list, whose root c is the whole row.
 */
class t(@JvmField val c: LinearLayout) : ViewBinding {
    override fun getRoot(): LinearLayout = c
}
