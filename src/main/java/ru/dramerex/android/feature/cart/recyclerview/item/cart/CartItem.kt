/*
 * Renders one cart row from a CartItemModel: populate fills the texts and image, chooses which
 * buttons and labels show from the availability, button and remaining-stock values, and routes
 * every tap to an optional CartItemListener by the item's id. Child views are looked up through
 * the bind delegate by layout id. setViewsColor and loadImage are helpers that only populate
 * calls, and populate may run again on the same view to rebind it.
 */
package ru.dramerex.android.feature.cart.recyclerview.item.cart

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import ru.dramerex.android.R
import ru.dramerex.android.core.android.view.bind
import ru.dramerex.android.core.android.view.setVisibility
import ru.dramerex.android.feature.cart.customview.UnsaturatedFrameLayout
import ru.dramerex.android.service.dto.DramerexMode

class CartItem @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

  private val imageView: ImageView by bind(R.id.item_cart_image)
  private val titleView: TextView by bind(R.id.item_cart_title_text_view)
  private val additionalAttributesTextView: TextView by bind(R.id.item_cart_additional_attributes_text_view)
  private val trashButton: ImageView by bind(R.id.item_cart_trash_icon)
  private val minusButton: ImageView by bind(R.id.item_cart_minus_button)
  private val plusButton: ImageView by bind(R.id.item_cart_plus_button)
  private val countTextView: TextView by bind(R.id.item_cart_count_text_view)
  private val leftTextView: TextView by bind(R.id.item_cart_left_text_view)
  private val leftArrow: ImageView by bind(R.id.item_cart_left_arrow)
  private val priceTextView: TextView by bind(R.id.item_cart_price_text_view)
  private val commentTextView: TextView by bind(R.id.item_cart_comment_text_view)
  private val unsaturatedFrameLayout: UnsaturatedFrameLayout by bind(R.id.item_cart_unsaturated_frame_layout)
  private val newCommentButton: ImageView by bind(R.id.item_cart_comment_button)

  /**
   * Every call replaces all click listeners, so a reused row reports the current model's id. With
   * a null listener, taps do nothing.
   */
  fun populate(model: CartItemModel, listener: CartItemListener? = null) {
    loadImage(model.imageUrl)

    // True when the remaining stock is known and the count has reached it, e.g. left 3 and count
    // 3. A plus tap then only asks for the snackbar. A null left gives false.
    val isLeft = model.left?.let { it <= model.count } ?: false

    titleView.text = model.title
    additionalAttributesTextView.text = model.additionalAttributesText
    // Count 1 with buttons hidden shows nothing. With buttons shown, count 3 shows the bare number
    // 3. Otherwise it shows x3.
    countTextView.text = when {
      model.count < 2 && !model.areButtonsVisible -> ""
      model.areButtonsVisible -> "${model.count}"
      else -> "x${model.count}"
    }
    countTextView.setVisibility(model.isAvailable)
    val left = model.left
    // When the count is above the remaining stock, e.g. left 2 and count 5, the arrow and the
    // value 2 appear for available items and the count is greyed. Otherwise both are hidden and
    // the count gets the normal colour.
    if (left != null && model.count > left) {
      leftArrow.visibility = if (model.isAvailable) View.VISIBLE else View.GONE
      leftTextView.visibility = if (model.isAvailable) View.VISIBLE else View.GONE
      leftTextView.text = "$left"
      countTextView.setTextColor(ContextCompat.getColor(context, R.color.dish_item_inactive))
    } else {
      countTextView.setTextColor(ContextCompat.getColor(context, R.color.secondary))
      leftArrow.visibility = View.GONE
      leftTextView.visibility = View.GONE
    }
    priceTextView.text = model.price
    trashButton.setOnClickListener {
      listener?.onTrashButtonClicked(model.id)
    }
    plusButton.setOnClickListener {
      if (isLeft) listener?.showDishIsLeftSnackbar()
      else listener?.onPlusButtonClicked(model.id)
    }
    minusButton.setOnClickListener {
      // Passes the remaining stock only while the count exceeds it, e.g. 2 for count 5. Otherwise
      // it passes null.
      listener?.onMinusButtonClicked(
        model.id,
        if (model.left != null && model.count > model.left!!) model.left else null
      )
    }
    newCommentButton.setOnClickListener {
      listener?.onNewCommentButtonClicked(model.id)
    }
    commentTextView.setOnClickListener {
      // Taps on the comment of an unavailable item are ignored.
      if (model.isAvailable) {
        listener?.onCommentViewClicked(model.id)
      }
    }
    commentTextView.setVisibility(model.comment.isNotBlank())
    // The trash button shows only on rows with buttons whose item is unavailable, where minus and
    // plus are hidden.
    trashButton.setVisibility(model.areButtonsVisible && !model.isAvailable)
    commentTextView.text = model.comment.trim()
    if (model.needToCutComment) {
      commentTextView.maxLines = 2
    } else {
      commentTextView.maxLines = Int.MAX_VALUE
    }
    newCommentButton.setVisibility(model.needToShowCommentButton && model.comment.isBlank() && model.isAvailable)
    minusButton.setVisibility(model.isAvailable && model.areButtonsVisible)
    plusButton.setVisibility(model.isAvailable && model.areButtonsVisible)
    unsaturatedFrameLayout.setIsAvailable(model.isAvailable)
    additionalAttributesTextView.setTextColor(model.additionalTextColor)
    if (model.isCompliment) {
      plusButton.isEnabled = false
      plusButton.alpha = 0.5f
    } else {
      plusButton.isEnabled = true
    }
    if (isLeft || model.isCompliment) {
      plusButton.alpha = 0.5f
    } else {
      plusButton.alpha = 1f
    }
    // BezTarelok mode tints the icons with its own primary colour. Every other mode uses the
    // second colour.
    val colorId = when (model.mode) {
      DramerexMode.BezTarelok -> R.color.bez_tarelok_primary
      else -> R.color.second
    }
    setViewsColor(colorId, isLeft)
  }

  /**
   * The plus icon takes the inactive colour when the stock is reached, matching the dimming in
   * populate.
   */
  private fun setViewsColor(colorId: Int, isLeft: Boolean) {
    newCommentButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    minusButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    trashButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    if(isLeft){
      plusButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dish_item_inactive))
    }else{
      plusButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorId))
    }
  }

  /**
   * A width of 0 keeps the image's aspect ratio while Picasso scales it to the fixed row height.
   * The placeholder shows until the image loads.
   */
  private fun loadImage(url: String) {
    Picasso.get()
        .load(url)
        .placeholder(R.drawable.placeholder_dish)
        .resize(0, resources.getDimension(R.dimen.item_cart_image_height).toInt())
        .noFade()
        .into(imageView)
  }
}
