/*
 * Delegates straight to the view model's trackShowCartSuggest call and does nothing else.
 */
package ru.dramerex.android.v2.feature.cart

private suspend fun trackCartSuggestShown(viewModel: CartViewModel) {
    viewModel.trackShowCartSuggest()
}
