// Stand-in for com.google.firebase:firebase-analytics-ktx (not served; firebase-analytics is):
// Firebase.analytics, as the library defines it, on the served FirebaseAnalytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

@JvmField
@Volatile
var instance: FirebaseAnalytics? = null

@JvmField
val lock = Any()

val Firebase.analytics: FirebaseAnalytics
    get() = instance ?: synchronized(lock) {
        instance ?: FirebaseAnalytics.getInstance(Firebase.app.applicationContext).also { instance = it }
    }
