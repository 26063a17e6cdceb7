// Stand-in for the Unity Mediation SDK's error enums (com.unity3d.mediation.errors), not the real SDK.
package com.unity3d.mediation.errors

enum class LoadError { INVALID_AD_UNIT_ID, NO_FILL, NETWORK_ERROR, SDK_NOT_INITIALIZED, UNKNOWN }

enum class ShowError { AD_NOT_LOADED, AD_NETWORK_ERROR, UNKNOWN }

enum class SdkInitializationError { CONFIG_ERROR, UNKNOWN }

enum class AdapterInitializationError { ADAPTER_NOT_FOUND, ADAPTER_AD_NETWORK_ERROR, UNKNOWN }

enum class AdapterLoadError { NO_FILL, AD_NETWORK_ERROR, UNKNOWN }

enum class HeaderBiddingTokenError { AD_NETWORK_FAILED_TO_INITIALIZE, AD_NETWORK_INITIALIZING, NO_TOKEN, UNKNOWN }
