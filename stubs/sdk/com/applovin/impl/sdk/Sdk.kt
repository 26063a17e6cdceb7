// Stand-in for AppLovin's SDK internals, package com.applovin.impl.sdk; not the real SDK: only the
// type the project's own file com.applovin.impl.mediation.debugger.ui.a.i names.
package com.applovin.impl.sdk

/** The SDK's core. */
class o
