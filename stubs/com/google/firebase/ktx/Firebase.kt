// Stand-in for firebase-common-ktx's Firebase object (not served): the receiver of Firebase.analytics.
package com.google.firebase.ktx

object Firebase
