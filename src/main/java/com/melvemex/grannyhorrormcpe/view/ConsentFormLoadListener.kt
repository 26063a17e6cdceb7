package com.melvemex.grannyhorrormcpe.view

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Called once consent info is updated, and then loads the consent form.
 */
class ConsentFormLoadListener(private val activity: MainActivity) : ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.google.android.ump.b.OnConsentFormDismissedListener {
    override fun onConsentInfoUpdateSuccess() {
        activity.loadConsentForm()
    }

    override fun onConsentFormDismissed(formError: FormError?) = onDismissed()

    /**
     * Called when the consent form closes; loads the form again, which c0 shows only while the
     * stored status is still 2.
     */
    fun onDismissed() {
        activity.loadConsentForm()
    }
}
