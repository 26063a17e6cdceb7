// Stand-in for the Audience Network adapter of Google Mobile Ads mediation, package
// com.google.ads.mediation.facebook; not the real adapter: the app only names its class, as the key
// of its network extras.
package com.google.ads.mediation.facebook

class FacebookAdapter
