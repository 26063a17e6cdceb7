// Stand-in for Play Core internals, package com.google.android.play.core.internal; no registry serves
// it. Only the provider interface com.airbnb.lottie.model.animatable.j implements.
package com.google.android.play.core.internal

interface a0<T> {
    fun zza(): T
}
