// Stand-in for Play asset delivery internals, package com.google.android.play.core.assetpacks; no
// registry serves them. Only the types the project's SDK-side file
// com.airbnb.lottie.model.animatable.j names, with the constructor it calls.
package com.google.android.play.core.assetpacks

class x0

class v

class c0

class y0(
    private val first: x0,
    private val second: v,
    private val third: c0,
    private val fourth: com.google.android.play.core.common.c
)
