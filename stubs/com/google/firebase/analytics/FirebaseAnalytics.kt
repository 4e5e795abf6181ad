// Stand-in for Firebase Analytics, whose service cannot be reached here: events, the user id and
// user properties are written to the log.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "$name ${params?.keySet()?.associateWith { params.get(it) } ?: ""}")
    }

    fun setUserId(id: String?) {
        Log.d(TAG, "user id $id")
    }

    fun setUserProperty(name: String, value: String?) {
        Log.d(TAG, "user property $name=$value")
    }

    companion object {
        const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
