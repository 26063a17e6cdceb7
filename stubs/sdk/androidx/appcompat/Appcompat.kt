// Stand-in for e, the IronSource interstitial adapter of the Unity Mediation SDK that the shrunk build
// placed in this package (not part of appcompat): only IronSourceAdapterProvider uses it.
package androidx.appcompat

import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter

class e : IMediationInterstitialAdapter
