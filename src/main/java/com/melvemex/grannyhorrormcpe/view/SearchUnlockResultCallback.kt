/*
 * Handles the rewarded-ad outcome for a locked search result: success unlocks and opens the item,
 * and failure shows an error toast.
 */
package com.melvemex.grannyhorrormcpe.view

import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.ResourceUtils

/** Booleans: success, failed. */
class SearchUnlockResultCallback(private val activity: SearchActivitynika, private val resource: RawResourceDto) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(success: Boolean, failed: Boolean) {
        // Success is checked first, so it wins if both flags are true. When both are false,
        // nothing happens.
        if (success) {
            ResourceUtils.showToast(activity, String.format(activity.getString(R.string.item_is_unlocked), resource.name))
            activity.viewModel.setItemUnlocked(resource)
            activity.adapter.refresh()
            activity.startActivity(DetailActivitynika.createIntent(activity, ResourceUtils.toResource(resource)))
        } else if (failed) {
            ResourceUtils.showToast(activity, activity.getString(R.string.something_happened))
        }
    }
}
