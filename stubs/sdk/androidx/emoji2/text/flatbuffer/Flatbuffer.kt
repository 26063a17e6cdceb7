// Stand-in for d, the IronSource rewarded adapter of the Unity Mediation SDK that the shrunk build
// placed in this package (not part of emoji2): only IronSourceAdapterProvider uses it.
package androidx.emoji2.text.flatbuffer

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter

class d : IMediationRewardedAdapter
