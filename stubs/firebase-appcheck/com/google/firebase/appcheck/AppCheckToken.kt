// Stand-in for Firebase App Check's token type (not served): the token string the callers send on.
package com.google.firebase.appcheck

abstract class AppCheckToken {
    abstract val token: String
}
