/*
 * Receives a cart row's taps, keyed by item id. The minus callback also gets the remaining stock
 * when the count exceeds it, otherwise null.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart

import ru.dramerex.android.core.android.recyclerview.BaseItemListener

interface CartItemListener : BaseItemListener {
  fun onCommentViewClicked(id: String)

  fun onMinusButtonClicked(id: String, left: Int?)

  fun onNewCommentButtonClicked(id: String)

  fun onPlusButtonClicked(id: String)

  fun onTrashButtonClicked(id: String)
  fun showDishIsLeftSnackbar()
}
