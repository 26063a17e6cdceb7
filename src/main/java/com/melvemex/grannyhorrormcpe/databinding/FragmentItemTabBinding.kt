/*
 * View binding for fragment_item_tab: inflate builds the layout and bind finds its progress bar,
 * list and swipe-refresh views by id. The first lookup that returns null ends the search and makes
 * bind throw with that view's resource name.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.melvemex.grannyhorrormcpe.R

class FragmentItemTabBinding private constructor(
        private val rootView: LinearLayout,
        @JvmField val pbAppend: ProgressBar,
        @JvmField val rvItem: RecyclerView,
        @JvmField val swrItem: SwipeRefreshLayout
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentItemTabBinding {
            return bind(inflater.inflate(R.layout.fragment_item_tab, null, false))
        }

        // Fails with the id of the first missing view.
        @JvmStatic
        fun bind(rootView: View): FragmentItemTabBinding {
            // missingId is reassigned before each lookup, so when one fails it still holds the id
            // that was not found for the error message below.
            var missingId = R.id.pb_append
            val pbAppend = ViewBindings.findChildViewById<ProgressBar>(rootView, missingId)
            if (pbAppend != null) {
                missingId = R.id.rv_item
                val rvItem = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId)
                if (rvItem != null) {
                    missingId = R.id.swr_item
                    val swrItem = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, missingId)
                    if (swrItem != null) {
                        // The root is cast to LinearLayout; a layout whose root is another type
                        // throws ClassCastException here.
                        return FragmentItemTabBinding(rootView as LinearLayout, pbAppend, rvItem, swrItem)
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
