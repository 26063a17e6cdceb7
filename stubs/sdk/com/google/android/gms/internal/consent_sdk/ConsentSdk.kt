// Stand-in for the internals of Google's UMP consent SDK, package
// com.google.android.gms.internal.consent_sdk; not the real SDK: only the types and fields that the
// app's consent form listener (com.applovin.exoplayer2.a.c0) uses to show a form, under the names it
// gives them.
package com.google.android.gms.internal.consent_sdk

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.google.android.ump.FormError
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Where the consent status is kept: the "consent_status" int in b. */
class ConsentStore(@JvmField val b: SharedPreferences) {
    companion object {
        const val PREFERENCES_NAME = "ump_consent"
    }
}

/** The main thread's handler. */
object zzcd {
    @JvmField val a: Handler = Handler(Looper.getMainLooper())
}

/** A consent SDK error; a() logs it and gives it as a FormError. */
class zzj(private val code: Int, private val message: String) {
    fun a(): FormError {
        Log.w("UserMessagingPlatform", message)
        return FormError(code, message)
    }
}

/** Holds the activity the form is shown over. */
class FormActivity {
    @JvmField var a: Activity? = null
}

/** The form's content: a plain view that records the messages it is sent. */
class FormView(context: Context) : FrameLayout(context) {
    fun a(message: String, arguments: String) {
        Log.d("UserMessagingPlatform", "$message $arguments")
    }
}

/** A loaded consent form: f is its dialog once shown, h its one-shot show flag, j its dismiss listener, k its lifecycle callbacks. */
class zzay(@JvmField val a: Application) : com.google.android.ump.b {
    @JvmField val b = FormActivity()
    @JvmField var f: Dialog? = null
    @JvmField val g = FormView(a)
    @JvmField val h = AtomicBoolean(false)
    @JvmField val j = AtomicReference<Any?>()
    @JvmField val k = AtomicReference<e?>()

    // A tap on the form stands for the user's answer: the dialog closes and the dismiss listener in
    // j is told; the stored status is left as it is.
    init {
        g.setOnClickListener {
            f?.dismiss()
            f = null
            (j.getAndSet(null) as? com.google.android.ump.b.OnConsentFormDismissedListener)?.onConsentFormDismissed(null)
        }
    }
}

/** Lifecycle callbacks of a shown form: when its activity is destroyed, the dialog goes with it. */
class e(private val form: zzay, private val activity: Activity) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(destroyed: Activity) {
        if (destroyed === activity) {
            form.f?.dismiss()
            form.f = null
            form.a.unregisterActivityLifecycleCallbacks(this)
            form.k.set(null)
        }
    }

    override fun onActivityCreated(created: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(started: Activity) {}
    override fun onActivityResumed(resumed: Activity) {}
    override fun onActivityPaused(paused: Activity) {}
    override fun onActivityStopped(stopped: Activity) {}
    override fun onActivitySaveInstanceState(saved: Activity, outState: Bundle) {}
}
