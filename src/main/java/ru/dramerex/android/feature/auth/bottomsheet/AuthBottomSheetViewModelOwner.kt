/*
 * Wraps an owner producer as a function; each call invokes the producer again instead of caching
 * its result.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import androidx.lifecycle.ViewModelStoreOwner

internal class AuthBottomSheetViewModelOwner(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
