// Stand-in for the IronSource SDK's AdInfo (com.ironsource.mediationsdk.adunit.adapter.utility), not
// the real SDK.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
