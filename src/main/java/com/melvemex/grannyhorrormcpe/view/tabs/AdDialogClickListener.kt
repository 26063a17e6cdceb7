/*
 * Any dialog button press starts a rewarded ad load-and-show through the fragment's AdManager,
 * with an UnlockResultHandler for the fragment receiving the outcome.
 */
package com.melvemex.grannyhorrormcpe.view.tabs

import android.content.DialogInterface

class AdDialogClickListener(val fragment: BaseTabFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.adsManager.loadAndShowRewardedAd(
            fragment.requireActivity(),
            fragment.childFragmentManager,
            UnlockResultHandler(fragment)
        )
    }
}
