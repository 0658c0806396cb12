/*
 * Adapts a ViewModelStoreOwner producer to a function type, calling the wrapped producer anew on
 * each invoke.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.ViewModelStoreOwner

private class CreateOrderBottomSheetOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
