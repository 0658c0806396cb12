// Stand-in for Firebase App Check's internal token response (not served): the token and its time to live ("3600s").
package com.google.firebase.appcheck.internal

class AppCheckTokenResponse(val token: String, val timeToLive: String)
