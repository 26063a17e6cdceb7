// Stand-in for AppLovin's mediation debugger internals, package
// com.applovin.impl.mediation.debugger.ui.d; not the real SDK: only the types the project's own file
// com.applovin.impl.mediation.debugger.ui.a.i names.
package com.applovin.impl.mediation.debugger.ui.d

/** A list section. */
class a

/** A list item. */
class c

/** A list adapter; a hears of clicks on its items. */
class d {
    interface a {
        fun onClick(item: com.applovin.impl.mediation.debugger.ui.d.a, selection: com.applovin.impl.mediation.debugger.ui.d.c)
    }
}
