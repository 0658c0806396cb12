/*
 * Returns the ViewModelStore of an owner held in a Lazy, so the owner is resolved on the first
 * invoke rather than at construction.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class CreateOrderBottomSheetStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
