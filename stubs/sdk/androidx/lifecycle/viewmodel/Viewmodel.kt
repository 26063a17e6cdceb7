// Stand-in for c, a Unity Mediation SDK type that the shrunk build placed in this package (not part of
// lifecycle-viewmodel): only InitializationManager (com/unity3d/mediation) holds one.
package androidx.lifecycle.viewmodel

/** Provider handed to the mediation InitializationManager. */
class c
