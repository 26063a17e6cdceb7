/*
 * Routes several unrelated callbacks to one stored target. Each callback casts target to the type
 * it needs, so an instance only works for the callback that matches what it was built with. The
 * consent callback shows a form in a full-screen dialog over MainActivity. The AppLovin callback
 * drains queued listeners, and the other callbacks pass their arguments straight on.
 */
package com.applovin.exoplayer2.a

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.webkit.d
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.internal.consent_sdk.e
import com.google.android.gms.internal.consent_sdk.zzay
import com.google.android.gms.internal.consent_sdk.zzcd
import com.google.android.gms.internal.consent_sdk.zzj
import com.melvemex.grannyhorrormcpe.view.MainActivity
import com.melvemex.grannyhorrormcpe.view.ConsentFormLoadListener
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface

class c0(@JvmField val target: Any) : com.applovin.exoplayer2.l.p.a, com.google.android.gms.tasks.OnSuccessListener<Any?>, com.google.android.ump.g, AppLovinSdk.SdkInitializationListener, d.a {

    override fun b(consentForm: com.google.android.ump.b?) {
        val activity = target as MainActivity

        // consent_status is read through activity.consentInformation and counts as 0 when it is
        // absent. Any value other than 2 makes the method return without showing anything.
        if (activity.consentInformation.a.b.getInt("consent_status", 0) == 2) {
            val loadListener: ConsentFormLoadListener = ConsentFormLoadListener(activity)
            val form: zzay = consentForm as zzay
            val handler: Handler = zzcd.a

            // This check runs before the form's shown flag is touched, so a call from another
            // thread throws and leaves the form still showable.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Method must be call on main thread.")
            }

            // Flipping the flag atomically from false to true lets exactly one call go on. Every
            // later call logs and reports a dismissal to the listener instead.
            if (!form.h.compareAndSet(false, true)) {
                zzj(3, "ConsentForm#show can only be invoked once.").a()
                loadListener.onDismissed()
            } else {
                val lifecycleCallbacks = e(form, activity)
                form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                form.k.set(lifecycleCallbacks)

                form.b.a = activity

                val dialog: Dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.setContentView(form.g)
                // Because the dialog is not cancelable, back presses and taps outside it do not
                // close it.
                dialog.setCancelable(false)

                val window: Window? = dialog.window

                // The form stays marked as shown on this path, but the listener is told it was
                // dismissed.
                if (window == null) {
                    zzj(3, "Activity with null windows is passed in.").a()
                    loadListener.onDismissed()
                } else {
                    // MATCH_PARENT in both directions and the transparent background let the
                    // form's own view fill the screen.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    // The listener is stored before show() is called. The dialog is kept in form.f
                    // only after it is shown.
                    form.j.set(loadListener)
                    dialog.show()
                    form.f = dialog

                    form.g.a("UMP_messagePresented", "")
                }
            }
        }
    }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // Sets c, hands every queued listener its onInitialized call, then clears b.
        val adapter = target as com.unity3d.mediation.applovinadapter.applovin.a
        adapter.c.set(true)

        // The loop checks isEmpty before each poll, so listeners added to d while it drains are
        // also called, in queue order.
        while (!adapter.d.isEmpty()) {
            adapter.d.poll()?.onInitialized()
        }

        adapter.b.set(false)

    }

    /**
     * target must be a one-argument function, and its return value is dropped.
     */
    override fun onSuccess(result: Any?) {
        val listener = target as (Any?) -> Any?
        listener.invoke(result)
    }


    override fun a(view: WebView, callback: androidx.webkit.c, uri: Uri, flag: Boolean, extra: androidx.webkit.a) {
        (target as WebViewBridgeInterface).onHandleCallback(view,callback,
            uri,
            flag,
            extra
        )
    }

    /**
     * A listener that is not a b throws ClassCastException before a.m runs.
     */
    override fun invoke(listener: Any?) {
        a.m(target as b.a,
            listener as b)
    }
}
