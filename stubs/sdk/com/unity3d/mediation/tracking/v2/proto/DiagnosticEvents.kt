// Stand-in for the Unity Mediation SDK's tracking messages (com.unity3d.mediation.tracking.v2.proto),
// not the real SDK: plain builders; toByteArray writes the fields as text.
package com.unity3d.mediation.tracking.v2.proto

/** Ordinal 1 is rewarded, 2 interstitial, as DiagnosticReporter reads them. */
enum class AdUnitFormat { AD_UNIT_FORMAT_UNSPECIFIED, AD_UNIT_FORMAT_REWARDED, AD_UNIT_FORMAT_INTERSTITIAL }

enum class Platform { PLATFORM_UNSPECIFIED, PLATFORM_ANDROID }

enum class NetworkType { NETWORK_TYPE_UNKNOWN, NETWORK_TYPE_CELLULAR, NETWORK_TYPE_WIFI }

enum class EventType {
    EVENT_TYPE_MEDIATION_INIT_CALLED,
    EVENT_TYPE_FAILED_TO_INITIALIZE_SDK,
    EVENT_TYPE_GET_HB_TOKEN_SUCCESS,
    EVENT_TYPE_GET_HB_TOKEN_FAILED,
    EVENT_TYPE_REWARDED_ADUNIT_CREATED,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED,
    EVENT_TYPE_REWARDED_ADUNIT_LOAD,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD,
    EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR,
    EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR,
    EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE,
    EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED,
    EVENT_TYPE_REWARDED_ADUNIT_LOADED,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED,
    EVENT_TYPE_WATERFALL_TOTAL_DEPTH,
    EVENT_TYPE_WATERFALL_LOADED_DEPTH,
    EVENT_TYPE_REWARDED_ADUNIT_SHOW,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW,
    EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED,
    EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED,
    EVENT_TYPE_ADAPTER_INIT_CALLED,
    EVENT_TYPE_ADAPTER_INIT_SUCCESS,
    EVENT_TYPE_ADAPTER_INIT_FAILED,
    EVENT_TYPE_ADAPTER_LOAD_FAILED,
    EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED
}

class DiagnosticEvents {
    class DiagnosticsEvent private constructor(private val fields: Map<String, Any?>) {
        /**
         * Gives the UTF-8 text of Kotlin's map form, such as {platform=PLATFORM_ANDROID, ...,
         * stringTags={...}, intTags={...}}, whereas protobuf's generated toByteArray writes the
         * binary wire format, so these bytes cannot be parsed back into a DiagnosticsEvent.
         */
        fun toByteArray(): ByteArray = fields.toString().toByteArray()

        class Builder internal constructor() {
            private val fields = LinkedHashMap<String, Any?>()
            private val stringTags = LinkedHashMap<String, String?>()
            private val intTags = LinkedHashMap<String, Int>()

            private fun put(key: String, value: Any?): Builder = apply { fields[key] = value }

            fun setPlatform(value: Platform) = put("platform", value)
            fun setSdkVersion(value: String) = put("sdkVersion", value)
            fun setDeviceInfo(value: DeviceInfo) = put("deviceInfo", value)
            fun setMadeWithUnity(value: Boolean) = put("madeWithUnity", value)
            fun setAppId(value: String) = put("appId", value)
            fun setEventType(value: EventType) = put("eventType", value)
            fun setTimestamp(value: Long) = put("timestamp", value)
            fun setConfigurationResponseInstanceId(value: String) = put("configurationResponseInstanceId", value)
            fun setId(value: String) = put("id", value)
            fun setSessionId(value: String) = put("sessionId", value)
            fun setAdUnitId(value: String) = put("adUnitId", value)
            fun setInstallationId(value: String) = put("installationId", value)
            fun putAllStringTags(values: Map<String, String?>): Builder = apply { stringTags.putAll(values) }
            fun putAllIntTags(values: Map<String, Int>): Builder = apply { intTags.putAll(values) }

            fun build(): DiagnosticsEvent =
                DiagnosticsEvent(fields + mapOf("stringTags" to stringTags, "intTags" to intTags))
        }

        class DeviceInfo private constructor(private val fields: Map<String, Any?>) {
            /**
             * Prints the map form, such as {make=..., model=...}, whereas protobuf's generated
             * toString prints text format, with field: value lines; this map text is what appears
             * inside the deviceInfo entry of DiagnosticsEvent.toByteArray.
             */
            override fun toString(): String = fields.toString()

            class Builder internal constructor() {
                private val fields = LinkedHashMap<String, Any?>()

                private fun put(key: String, value: Any?): Builder = apply { fields[key] = value }

                fun setMake(value: String) = put("make", value)
                fun setModel(value: String) = put("model", value)
                fun setApiLevel(value: String) = put("apiLevel", value)
                fun setOsVersion(value: String) = put("osVersion", value)
                fun setNetworkType(value: NetworkType) = put("networkType", value)
                fun build(): DeviceInfo = DeviceInfo(fields)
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
