// Stand-in for the IronSource SDK's placement (com.ironsource.mediationsdk.model), not the real SDK.
package com.ironsource.mediationsdk.model

class Placement(val placementId: Int, val placementName: String?, val rewardName: String?, val rewardAmount: Int)
