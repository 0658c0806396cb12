// Stand-in for Firebase App Check's internal RetryManager (not served): the local exchange never fails, so it holds no back-off state.
package com.google.firebase.appcheck.internal

class RetryManager
