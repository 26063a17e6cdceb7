// Stand-in for the IronSource SDK's error type (com.ironsource.mediationsdk.logger), not the real SDK.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String?) {
    override fun toString(): String = "errorCode:$errorCode, errorMessage:$errorMessage"
}
