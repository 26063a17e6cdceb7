package com.melvemex.grannyhorrormcpe.view

import com.google.android.ump.ConsentInformation

/**
 * Called once consent info is updated, and then loads the consent form.
 */
class ConsentFormLoadListener(private val activity: MainActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        activity.loadConsentForm()
    }

    /**
     * Called by the consent form when it closes; loads the form again, which c0 shows only while
     * the stored status is still 2.
     */
    fun onDismissed() {
        activity.loadConsentForm()
    }
}
