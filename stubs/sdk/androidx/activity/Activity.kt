// Stand-ins for classes that the served androidx.activity does not have under these names, package
// androidx.activity; not the real library: only what the project's SDK-side files call: d
// (androidx.room.n) and o, the IronSource initialization adapter of the Unity Mediation SDK
// (IronSourceAdapterProvider).
package androidx.activity

import android.content.Context
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import java.util.concurrent.CountDownLatch

/** Counts down the latch it is given; c is the case it was built for. */
class d(private val latch: Any?, private val c: Int) : Runnable {
    override fun run() {
        (latch as CountDownLatch).countDown()
    }
}

/** Reports the IronSource network ready at once. */
class o : IMediationInitializationAdapter {
    override fun initialize(
        context: Context,
        listener: IMediationInitializationListener,
        configuration: MediationAdapterConfiguration
    ) {
        listener.onInitialized()
    }
}
