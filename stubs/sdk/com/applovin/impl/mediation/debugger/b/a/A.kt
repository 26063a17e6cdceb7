// Stand-in for AppLovin's mediation debugger internals, package
// com.applovin.impl.mediation.debugger.b.a; not the real SDK: only the types the project's own file
// com.applovin.impl.mediation.debugger.ui.a.i names.
package com.applovin.impl.mediation.debugger.b.a

/** A mediated network. */
class a

/** A network's ad unit. */
class b
