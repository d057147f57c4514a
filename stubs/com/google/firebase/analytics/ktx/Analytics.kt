// Stand-in for firebase-analytics-ktx (not served): Firebase.analytics and logEvent(name) { param(key, value) },
// handing on to the FirebaseAnalytics stand-in.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {
    val bundle = Bundle()

    /**
     * Takes only Strings; the KTX builder also takes Long, Double and Bundle values.
     */
    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
