// Stand-in for b, a class of the IronSource SDK's test suite (com.ironsource.mediationsdk.testSuite.e),
// not the real SDK: only the member androidx.room.o runs; it records the message.
package com.ironsource.mediationsdk.testSuite.e

class b {
    @JvmField var data: String? = null

    companion object {
        @JvmStatic
        fun d(target: b, data: String) {
            target.data = data
        }
    }
}
