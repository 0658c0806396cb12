/*
 * Produces CreationExtras for view model creation, taking the first source that applies: a
 * caller-given producer, then the owner's defaults, then an empty set.
 */
package ru.dramerex.android.v2.feature.order.create

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreateOrderBottomSheetExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        // The owner's defaults apply only when no producer was given and the owner offers a
        // default factory; otherwise the result is Empty.
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
