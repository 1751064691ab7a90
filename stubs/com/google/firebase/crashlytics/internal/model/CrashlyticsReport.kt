// Stand-in for Crashlytics' report model (Crashlytics is not served): nothing in the app builds one.
package com.google.firebase.crashlytics.internal.model

abstract class CrashlyticsReport

/** A thread of a crash event. */
class q_2(val name: String, val importance: Int, val frames: g9.e_2<*>)
