// Stand-in for Room internals that the served Room (2.8.4) does not have under these names, package
// androidx.room; not the real library: only the types and members the project's own files in this
// package (n, o, p, q, r, s, u) call.
package androidx.room

/** A multi-instance invalidation client; b is its invalidation tracker, a its own observer. */
class m {
    @JvmField val b: Tracker = Tracker()

    class a

    class Tracker {
        /** The observers, each with the wrapper that notifies it. */
        @JvmField val k_3: MutableMap<Any, ObserverWrapper> = LinkedHashMap()
    }

    class ObserverWrapper {
        /** Tells the observer of the changed tables. */
        fun b(tables: Array<String>) {}
    }
}

/** A timer that a finished task stops. */
class f0 {
    fun a() {}
}

/** The database; d is its query callback. */
class v {
    fun interface d {
        fun a()
    }
}
