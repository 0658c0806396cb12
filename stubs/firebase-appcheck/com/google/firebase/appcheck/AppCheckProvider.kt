// Stand-in for Firebase App Check's provider interface (not served).
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task

interface AppCheckProvider {
    fun getToken(): Task<AppCheckToken>
}
