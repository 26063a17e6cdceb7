// Stand-in for a Play Core internal type, package com.google.android.play.core.common; the served
// core-common library does not hold it. Only the type com.airbnb.lottie.model.animatable.j names.
package com.google.android.play.core.common

class c
