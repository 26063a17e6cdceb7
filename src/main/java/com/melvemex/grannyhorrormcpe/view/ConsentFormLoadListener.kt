package com.melvemex.grannyhorrormcpe.view

import com.google.android.ump.ConsentInformation

/**
 * Called once consent info is updated, and then loads the consent form.
 */
class ConsentFormLoadListener(private val activity: MainActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        activity.loadConsentForm()
    }
}
