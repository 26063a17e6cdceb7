// Stand-in for Firebase's events, package com.google.firebase.events; not the real library: only the
// type and member the project's SDK-side files (androidx.room.p) call.
package com.google.firebase.events

interface b {
    fun a()
}
