// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.retrymanager interface that the
// project's RetryManager implements, not the real SDK.
package com.unity3d.mediation.retrymanager

interface IRetryManager
