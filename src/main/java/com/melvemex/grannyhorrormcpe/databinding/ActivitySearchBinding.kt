/*
 * View binding for activity_search: inflate builds the layout and bind looks up its five required
 * child views by id, returning them as fields of one object. If any lookup returns null, bind
 * throws with that view's resource name instead of building a partial binding.
 */
package com.melvemex.grannyhorrormcpe.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.melvemex.grannyhorrormcpe.R

class ActivitySearchBinding private constructor(
        private val rootView: LinearLayout,
        @JvmField val rvItem: RecyclerView,
        @JvmField val searchButton: Button,
        @JvmField val searchInput: EditText,
        @JvmField val swipeRefresh: SwipeRefreshLayout,
        @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding {
            // Inflated with no parent, so the root gets no layout params from a container.
            return bind(inflater.inflate(R.layout.activity_search, null, false))
        }

        // Fails with the id of the first missing view.
        @JvmStatic
        fun bind(rootView: View): ActivitySearchBinding {
            // missingId is reassigned before each lookup, so when one fails it still holds the id
            // that was not found for the error message below.
            var missingId = R.id.rv_item
            // Searches the descendants of rootView for the id and returns null when none matches.
            val rvItem = ViewBindings.findChildViewById<RecyclerView>(rootView, missingId)
            if (rvItem != null) {
                missingId = R.id.search_button
                val searchButton = ViewBindings.findChildViewById<Button>(rootView, missingId)
                if (searchButton != null) {
                    missingId = R.id.search_input
                    val searchInput = ViewBindings.findChildViewById<EditText>(rootView, missingId)
                    if (searchInput != null) {
                        missingId = R.id.swipe_refresh
                        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, missingId)
                        if (swipeRefresh != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, missingId)
                            if (toolbar != null) {
                                // The root is cast to LinearLayout; a layout whose root is another
                                // type throws ClassCastException here.
                                return ActivitySearchBinding(rootView as LinearLayout, rvItem, searchButton,
                                        searchInput, swipeRefresh, toolbar)
                            }
                        }
                    }
                }
            }
            // Converts the id to its full resource name so the message names the view rather than
            // a raw number.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
