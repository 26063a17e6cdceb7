package com.melvemex.grannyhorrormcpe.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout_empty_list, whose root is the whole row.
 */
class LayoutEmptyListBinding(@JvmField val rootView: LinearLayout) : ViewBinding {
    /**
     * The whole layout is this LinearLayout; no child views are looked up.
     */
    override fun getRoot(): LinearLayout = rootView
}
