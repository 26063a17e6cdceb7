// Stand-in for AppLovin's mediation debugger internals, package
// com.applovin.impl.mediation.debugger.ui.a; not the real SDK: only the type and member the
// project's own file in this package (i) calls. It does nothing.
package com.applovin.impl.mediation.debugger.ui.a

/** A debugger list screen; b handles a click on one of its items. */
class a {
    companion object {
        fun b(
            screen: a,
            sdk: com.applovin.impl.sdk.o,
            network: com.applovin.impl.mediation.debugger.b.a.a,
            adUnit: com.applovin.impl.mediation.debugger.b.a.b,
            item: com.applovin.impl.mediation.debugger.ui.d.a,
            selection: com.applovin.impl.mediation.debugger.ui.d.c
        ) {}
    }
}
