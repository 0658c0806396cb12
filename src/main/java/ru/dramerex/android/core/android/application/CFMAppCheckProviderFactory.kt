/*
 * Supplies Firebase App Check with a new CFMAppCheckProvider on each create call, built from the
 * given FirebaseApp.
 */
package ru.dramerex.android.core.android.application

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.AppCheckProvider
import com.google.firebase.appcheck.AppCheckProviderFactory

class CFMAppCheckProviderFactory : AppCheckProviderFactory {
    override fun create(firebaseApp: FirebaseApp): AppCheckProvider {
        return CFMAppCheckProvider(firebaseApp)
    }
}
