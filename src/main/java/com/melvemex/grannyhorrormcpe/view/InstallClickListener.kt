package com.melvemex.grannyhorrormcpe.view

import android.view.View
import com.melvemex.grannyhorrormcpe.model.Resource

/** Opens the downloaded resource in Minecraft, or tells that Minecraft is not installed. */
class InstallClickListener(
    private val activity: DetailActivitynika,
    private val resource: Resource
) : View.OnClickListener {
    /**
     * Every click passes the Resource captured at construction, even if the screen has since shown
     * another one.
     */
    override fun onClick(view: View) {
        // The resource's file type decides whether the file itself is handed to Minecraft.
        activity.viewModel.openResource(activity, resource)
    }
}
