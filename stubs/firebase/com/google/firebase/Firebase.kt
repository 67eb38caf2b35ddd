// Stand-in for Firebase (not served here): only the members the app calls. Crashlytics and
// Analytics write what they are given to the Android log instead of sending it.
package com.google.firebase

object Firebase
