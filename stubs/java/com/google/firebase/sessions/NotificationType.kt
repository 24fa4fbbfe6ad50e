// Stand-in for a Firebase Sessions internal enum (Firebase is not served by Maven Central): how subscribers
// learn of a new session; app.crash.StartupCoroutine case 16 uses FALLBACK.
package com.google.firebase.sessions

enum class NotificationType { GENERAL, FALLBACK }
