/*
 * Immutable data for one cart row, read by CartItem.populate and tied to the item_cart layout
 * through getLayoutId. Equality looks only at image URL, title, count, price, comment, id and
 * availability. Models that differ only in stock, mode, colours, sku or flags therefore count as
 * equal.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart

import android.text.Spanned
import ru.dramerex.android.R
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.service.dto.DramerexMode

data class CartItemModel(
  val imageUrl: String,
  val title: String,
  val additionalAttributesText: Spanned,
  val count: Int,
  val price: String,
  val comment: String,
  val id: String,
  val isAvailable: Boolean,
  val areButtonsVisible: Boolean,
  val isCompliment: Boolean = false,
  val needToCutComment: Boolean,
  val needToShowCommentButton: Boolean = true,
  val additionalTextColor: Int,
  val mode: DramerexMode,
  val left: Int?,
  val sku: Int
) : BaseItemModel {
  override val layoutId: Int get() = R.layout.item_cart

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is CartItemModel) return false
    return imageUrl == other.imageUrl &&
        title == other.title &&
        count == other.count &&
        price == other.price &&
        comment == other.comment &&
        id == other.id &&
        isAvailable == other.isAvailable
  }

  /**
   * XORs the hashes of the same seven fields that equals compares, so equal models always hash
   * alike.
   */
  override fun hashCode(): Int {
    return imageUrl.hashCode().xor(title.hashCode())
        .xor(count.hashCode())
        .xor(price.hashCode())
        .xor(comment.hashCode())
        .xor(id.hashCode())
        .xor(isAvailable.hashCode())
  }

}
