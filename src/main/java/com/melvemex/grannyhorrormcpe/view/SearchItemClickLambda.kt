/*
 * Handles a tap on a search result. It logs the tap and caches the tapped item in the view model.
 * Then it either asks the user to unlock a locked rewarded item by watching a rewarded ad, or
 * shows an interstitial ad. Callback objects carry the activity and item forward, and
 * SearchUnlockResultCallback opens the detail screen after a successful unlock.
 */
package com.melvemex.grannyhorrormcpe.view

import androidx.appcompat.app.AlertDialog
import com.melvemex.grannyhorrormcpe.R
import com.melvemex.grannyhorrormcpe.model.RawResourceDto
import com.melvemex.grannyhorrormcpe.util.ResourceUtils
import com.melvemex.grannyhorrormcpe.viewmodel.ResourceViewModel

/** Asks to watch an ad for locked items, else shows an ad. */
class SearchItemClickLambda(private val activity: SearchActivitynika) : Function1<RawResourceDto, Unit> {
    override fun invoke(resource: RawResourceDto) {
        activity.viewModel.logItemClick()

        // CacheResource is posted for both locked and unlocked items, before the dialog or ad
        // appears.
        activity.viewModel.postEvent(ResourceViewModel.ResourceEvent.CacheResource(ResourceUtils.toResource(resource)))
        // Only items that are both rewarded and not yet unlocked are gated. Unrewarded items and
        // unlocked ones take the interstitial path.
        if (resource.rewarded && !resource.unlocked) {
            AlertDialog.Builder(activity).apply {
                setCancelable(true)
                setTitle(String.format(activity.getString(R.string.item_is_locked), resource.name))
                setMessage(activity.getString(R.string.please_watch))
                setPositiveButton(activity.getString(R.string.watch)) { _, _ ->
                    activity.adManager.loadAndShowRewardedAd(activity, activity.supportFragmentManager, SearchUnlockResultCallback(activity, resource))
                }
            }.show()
        } else {
            activity.adManager.showInterstitial(
                activity,
                activity.supportFragmentManager,
                SearchAdCallbackLambda(activity)
            )
        }
    }
}
