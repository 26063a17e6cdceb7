// Stand-in for the Unity Mediation SDK's com.unity3d.mediation.utilities package, not the real SDK.
package com.unity3d.mediation.utilities

interface SystemUtils
