/*
 * Handles a click by launching OpenResourceCoroutine for the bound resource in the activity view
 * model's viewModelScope, so the coroutine keeps running after the click and is cancelled only
 * when that view model is cleared.
 */
package com.melvemex.grannyhorrormcpe.view

import android.view.View
import androidx.lifecycle.viewModelScope
import com.melvemex.grannyhorrormcpe.model.Resource
import com.melvemex.grannyhorrormcpe.viewmodel.OpenResourceCoroutine
import kotlinx.coroutines.launch

class ResourceClickListener(
    private val activity: DetailActivitynika,
    private val resource: Resource
) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(block = OpenResourceCoroutine(resource, viewModel, activity))
    }
}
