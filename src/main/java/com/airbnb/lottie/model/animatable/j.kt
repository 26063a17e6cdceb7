/*
 * Holds four untyped values and builds a y0 from them in zza by casting each one to a0 and taking
 * its zza result, in the order first, second, third, fourth. The first constructor stores its
 * arguments as given. The second fills the same fields from a Koin instance, a scope and an
 * optional parameter factory.
 */
package com.airbnb.lottie.model.animatable

import com.google.android.play.core.assetpacks.c0
import com.google.android.play.core.assetpacks.v
import com.google.android.play.core.assetpacks.x0
import com.google.android.play.core.assetpacks.y0
import com.google.android.play.core.internal.a0

class j : a0<y0> {
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(firstProvider: Any?, secondProvider: Any?, thirdProvider: Any?, fourthProvider: Any?) {
        first = firstProvider
        second = secondProvider
        third = thirdProvider
        fourth = fourthProvider
    }

    /**
     * The factory is kept in fourth and is also called at most once here to fill first.
     */
    constructor(koin: org.koin.core.Koin, scope: org.koin.core.scope.Scope, parameterFactory: (() -> Any?)?) {
        second = koin
        third = scope
        fourth = parameterFactory
        // Falls back to an empty holder when no factory is given or it yields null
        first = parameterFactory?.invoke() as org.koin.core.parameter.ParametersHolder? ?: org.koin.core.parameter.ParametersHolder()
    }

    /**
     * Each field must be an a0 whose zza result has the type it is cast to here, or a
     * ClassCastException is thrown.
     */
    override fun zza(): y0 {
        return y0(
            (first as a0<*>).zza() as x0,
            (second as a0<*>).zza() as v,
            (third as a0<*>).zza() as c0,
            (fourth as a0<*>).zza() as com.google.android.play.core.common.c
        )
    }
}
