/*
 * A dialog button handler that asks the activity's ads manager to show a rewarded ad. It passes
 * the activity, its fragment manager and a DetailEventLambda bound to it, and ignores which button
 * was pressed.
 */
package com.melvemex.grannyhorrormcpe.view

import android.content.DialogInterface

class RewardedAdClickListener(
    private val activity: DetailActivitynika
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.adsManager.showRewardedAd(
            activity,
            activity.supportFragmentManager,
            DetailEventLambda(activity)
        )
    }
}
