// Stand-in for the InMobi SDK's internals, package com.inmobi.media; not the real SDK: only the
// types and members the project's SDK-side files (androidx.room.n, o, p, q, r) call. They do
// nothing.
package com.inmobi.media

import android.os.Handler

class bb

class d2

class d7 {
    companion object {
        fun a(data: Any?, target: d7) {}
    }
}

class f

class f2 {
    class b {
        companion object {
            fun a(source: d2, handler: Handler, listener: b) {}
        }
    }
}

class kb {
    companion object {
        fun a(target: kb, data: Any?) {}
    }
}

class p5 {
    companion object {
        fun a(target: p5, state: String) {}

        fun b(target: p5, first: String, second: String) {}

        fun d(target: p5, first: String, second: String) {}
    }
}

class t1 {
    companion object {
        fun a(target: t1, listener: u1) {}
    }
}

class u1

/** A media request. */
class w9

class x0 {
    companion object {
        fun b(target: f, data: String) {}
    }
}

class xa {
    companion object {
        fun b(key: String, data: Map<*, *>) {}
    }
}
