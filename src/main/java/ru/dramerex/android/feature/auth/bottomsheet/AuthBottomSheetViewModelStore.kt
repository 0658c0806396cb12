/*
 * Returns the view model store of a lazily resolved owner, so the owner is resolved only when
 * first invoked.
 */
package ru.dramerex.android.feature.auth.bottomsheet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AuthBottomSheetViewModelStore(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
