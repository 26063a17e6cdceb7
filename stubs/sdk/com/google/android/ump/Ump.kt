// Stand-in for Google's User Messaging Platform (UMP consent SDK), package com.google.android.ump;
// not the real SDK: only the types and members the app calls, under the names it gives them (b is
// the consent form, g its load success listener). Consent info updates succeed and a form load
// hands a form to its listener, both on the main thread; the consent status stays where the app
// reads it, the "consent_status" int in the SharedPreferences held by ConsentInformation.a.
package com.google.android.ump

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.internal.consent_sdk.ConsentStore
import com.google.android.gms.internal.consent_sdk.zzay
import com.google.android.gms.internal.consent_sdk.zzcd

/** The consent form. */
interface b {
    /** Told when a shown form closes. */
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

/** Receives a loaded consent form. */
interface g {
    fun b(consentForm: b?)
}

class FormError(private val errorCode: Int, private val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * Ignored in this stub; UMP sends this flag with each consent request.
         */
        fun setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent: Boolean): Builder = this
        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}

class ConsentInformation internal constructor(@JvmField val a: ConsentStore) {

    /** Always succeeds: there is no consent server here, and the stored status is left as it is. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener
    ) {
        // The failure listener is never called here, unlike UMP, which reports network errors.
        zzcd.a.post { onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess() }
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

object UserMessagingPlatform {
    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = ConsentInformation(
        ConsentStore(context.applicationContext.getSharedPreferences(ConsentStore.PREFERENCES_NAME, Context.MODE_PRIVATE))
    )

    /** Hands a new form to the success listener on the main thread. */
    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onConsentFormLoadSuccessListener: g,
        onConsentFormLoadFailureListener: OnConsentFormLoadFailureListener
    ) {
        val application = context.applicationContext as Application
        zzcd.a.post { onConsentFormLoadSuccessListener.b(zzay(application)) }
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
