// Stand-in for the Unity Mediation SDK's S2S messages (com.unity3d.mediation.s2s.v1.proto), not the
// real SDK: plain builders; toByteArray writes the fields as text.
package com.unity3d.mediation.s2s.v1.proto

/** S2S action. */
enum class a { S2S_ACTION_UNSPECIFIED, S2S_ACTION_REDEEM_CALLBACKS }

/** S2S ad network. */
enum class b { UNKNOWN, ADCOLONY, ADMOB, APPLOVIN, FACEBOOK, IRONSOURCE, MOPUB, UNITY, VUNGLE }

/** S2S platform. */
enum class c { PLATFORM_UNSPECIFIED, PLATFORM_ANDROID }

class S2SEvents {
    class S2SEvent private constructor(private val fields: Map<String, Any?>) {
        /**
         * An event with only an action set gives the text {action=S2S_ACTION_REDEEM_CALLBACKS},
         * not protobuf wire bytes.
         */
        fun toByteArray(): ByteArray = fields.toString().toByteArray()

        class Builder internal constructor() {
            private val fields = LinkedHashMap<String, Any?>()

            private fun put(key: String, value: Any?): Builder = apply { fields[key] = value }

            fun setAction(value: a) = put("action", value)
            // Null is stored as it is here, whereas a generated protobuf setter for a string field
            // throws NullPointerException on null.
            fun setUserId(value: String?) = put("userId", value)
            fun setCustomizedData(value: String?) = put("customizedData", value)
            fun setAppId(value: String) = put("appId", value)
            fun setAdUnitId(value: String) = put("adUnitId", value)
            fun setLoggingData(value: LoggingData) = put("loggingData", value)
            fun build(): S2SEvent = S2SEvent(fields)
        }

        class LoggingData private constructor(private val fields: Map<String, Any?>) {
            override fun toString(): String = fields.toString()

            class Builder internal constructor() {
                private val fields = LinkedHashMap<String, Any?>()

                private fun put(key: String, value: Any?): Builder = apply { fields[key] = value }

                fun setAdNetwork(value: b) = put("adNetwork", value)
                fun setWaterfallId(value: String?) = put("waterfallId", value)
                fun setSessionId(value: String) = put("sessionId", value)
                fun setInstanceId(value: String?) = put("instanceId", value)
                fun setLineItemId(value: String) = put("lineItemId", value)
                fun setPlatform(value: c) = put("platform", value)
                fun build(): LoggingData = LoggingData(fields)
            }

            companion object {
                @JvmStatic
                fun newBuilder(): Builder = Builder()
            }
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }
}
