/*
 * Draws the rating block of an order details screen with Jetpack Compose: an optional tips banner,
 * a five-star row and, when allowed, a comment field with a send button, or a thank-you message
 * once the order is reviewed. All state is hoisted. The caller passes the model, the current
 * comment text and the reviewed flag, and gets star taps, text edits, tips taps and send taps back
 * through callbacks. One condition (a rating exists, chat is enabled and the review is editable)
 * drives both the tinted panel background and whether the comment field and button appear, so the
 * two checks must change together.
 */
package ru.dramerex.android.v2.feature.order.details.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.getPrimaryButtonColor
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.order.details.OrderDetailsRateItemModel

@Composable
fun OrderRateView(
  modifier: Modifier = Modifier,
  model: OrderDetailsRateItemModel,
  comment: String,
  isReviewed: Boolean,
  mode: DramerexMode? = DramerexMode.Regular,
  onCommentChange: (String) -> Unit = {},
  onRate: (Int) -> Unit = {},
  onTipsClick: () -> Unit = {},
  onSendClick: () -> Unit = {}
) {
  Column(
      modifier = modifier
        .fillMaxWidth()
        .padding(top =20.dp, bottom = 20.dp),

      verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    )
    {
      // The tips banner needs both an editable review and a non-null tipsUrl. The URL itself is
      // not passed down; the tap only reaches onTipsClick.
      if(model.isCanEditReview && model.tipsUrl != null){
        TipsView(
          modifier = Modifier.padding(bottom = 15.dp),
          onClick = onTipsClick
        )
      }
      // When requireRating is false, only the tips banner (if any) is shown and the whole rating
      // panel is skipped.
      if(model.requireRating){
        // This background check repeats the condition at the comment field below, so the tinted
        // panel appears exactly when the comment field and send button do.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(if(model.rate != null && model.isChatEnable && model.isCanEditReview) Color(0x10333308)
             else Color.Transparent )
            .padding(10.dp),
          verticalArrangement = Arrangement.spacedBy(12.dp),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // isReviewed comes from the caller, not the model, and takes priority: once true, the
          // stars and comment field are replaced by the thank-you view whatever the model holds.
          if (isReviewed) {
            CommentedOrderView()
          }
          else{
            // A null rate becomes 0, so every star is drawn empty. With isCanEditReview false the
            // stars are still shown but ignore taps.
            RateView(
              modifier = Modifier.padding(vertical =  8.dp),
              rate = model.rate ?: 0,
              canEdit = model.isCanEditReview,
              mode = mode,
              onRate = onRate
            )
            if(model.rate != null && model.isChatEnable && model.isCanEditReview){
              CommentTextField(
                comment = comment,
                onCommentChange = onCommentChange
              )
              // The button label is a fixed literal and its colour comes from the mode, so it
              // matches the filled stars.
              CfmWidgetPrimaryButton(
                text = "Отправить",
                modifier = Modifier.height(48.dp),
                backgroundColor = mode?.getPrimaryButtonColor(),
                shape = RoundedCornerShape(10.dp),
                textStyle = AppTheme.typography.suisseBodyMedium.copy(
                  fontSize = 16.sp,
                  lineHeight = 23.sp.nonScaledSp
                ),
                onClick = onSendClick
              )
            }
          }
        }
      }
    }
}

/**
 * Star n is filled when rate >= n, so rate 3 fills the first three and rate 0 fills none. Each
 * star always reports its own 1-based position, so tapping the current value calls onRate with the
 * same number again rather than clearing it.
 */
@Composable
fun RateView(
  modifier: Modifier = Modifier,
  rate: Int,
  canEdit: Boolean = true,
  starSize : Dp = 28.dp,
  mode: DramerexMode? = DramerexMode.Regular,
  onRate: (Int) -> Unit = {}
){
  Row(modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    StarView(
      isFilled = rate >= 1,
      isEnabled = canEdit,
      starSize = starSize,
      mode = mode,
      onClick = { onRate(1) }
    )
    StarView(
      isFilled = rate >= 2,
      isEnabled = canEdit,
      starSize = starSize,
      mode = mode,
      onClick = { onRate(2) }
    )
    StarView(
      isFilled = rate >= 3,
      isEnabled = canEdit,
      starSize = starSize,
      mode = mode,
      onClick = { onRate(3)}
    )
    StarView(
      isFilled = rate >= 4,
      isEnabled = canEdit,
      starSize = starSize,
      mode = mode,
      onClick = { onRate(4) }
    )
    StarView(
      isFilled = rate == 5,
      isEnabled = canEdit,
      starSize = starSize,
      mode = mode,
      onClick = { onRate(5) }
    )
  }

}

/**
 * Clipping before clickable keeps the ripple inside the circle. Padding comes after clickable, so
 * the 5dp ring around the icon is part of the touch target. A filled star is tinted with the mode
 * colour at full opacity. An empty star is untinted at 25% alpha. A disabled star looks the same
 * as an enabled one but does not respond to taps.
 */
@Composable
private fun StarView(
  modifier: Modifier = Modifier,
  isFilled: Boolean,
  isEnabled: Boolean,
  starSize : Dp = 28.dp,
  mode: DramerexMode? = DramerexMode.Regular,
  onClick: () -> Unit = {}
){
  Box(
    modifier = modifier
      .clip(CircleShape)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(color = AppTheme.colors.ripple),
        enabled = isEnabled,
        onClick = onClick
      )
      .padding(5.dp),
    contentAlignment = Alignment.TopStart
  ){
      Image(
        imageVector = ImageVector.vectorResource(R.drawable.ic_star_order_history),
        contentDescription = null,
        modifier = Modifier
          .size(starSize)
          .alpha(if(isFilled) 1.0f else 0.25f),
        colorFilter = if(isFilled) ColorFilter.tint((mode ?: DramerexMode.Regular).getPrimaryButtonColor()) else null
      )
  }
}

/**
 * A small text button with a rounded ripple; the tap goes straight to onClick.
 */
@Composable
private fun RateFeedbackButton(
  onClick: () -> Unit = {}
) {
  val source = remember { MutableInteractionSource() }
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(10.dp))
      .clickable(
        interactionSource = source,
        indication = ripple(color = AppTheme.colors.ripple),
        onClick = onClick
      )
      .padding(horizontal = 8.dp, vertical = 4.dp),
    contentAlignment = Alignment.TopStart
  ) {
    Text(
      text = stringResource(id = R.string.order_details_rate_feedback),
      color = AppTheme.colors.primary,
      style = AppTheme.typography.suisseSubheadMedium
    )
  }
}

/**
 * The banner is a background image layered under a bordered row in one Box.
 */
@Composable
private fun TipsView(
  modifier: Modifier = Modifier,
  onClick: () -> Unit
){
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopStart
  ){
    // matchParentSize makes the image take the Row's measured size instead of setting the Box size
    // itself. Crop fills that area without distorting the image.
    Image(
      modifier = Modifier
        .matchParentSize()
        .clip(RoundedCornerShape(30.dp)),
      painter = painterResource(id = R.drawable.bg_tips),
      contentDescription = null,
      contentScale = ContentScale.Crop
    )
    Row(
      modifier = Modifier
        .clip(RoundedCornerShape(30.dp))
        .border(1.dp,AppTheme.colors.borderPrimary, RoundedCornerShape(30.dp))
        .padding(
          start = 20.dp,
          top = 10.dp,
          end = 10.dp,
          bottom = 10.dp
        ),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.spacedBy(11.dp)
    ){
      // The weight lets the message take whatever width the button leaves and wrap onto more
      // lines, which keeps the button pinned to the end.
      Text(
        modifier = Modifier.weight(1.0f),
        text = "Оставьте чаевые команде, выполнившей ваш заказ",
        color = Color.White,
        style = AppTheme.typography.suisseText16
      )
      Box(
        modifier = Modifier
          .clip(RoundedCornerShape(30.dp))
          .background(AppTheme.colors.background)
          .clickable(onClick = onClick)
          .padding(horizontal = 16.dp, vertical = 10.5.dp),
        contentAlignment = Alignment.Center
      ){
        Text(
          text = "Оставить",
          color = AppTheme.colors.redesignPrimaryText,
          style = AppTheme.typography.suisseSubheadMedium.copy(
            fontSize = 14.sp,
            lineHeight = 16.sp
          )
        )
      }

    }


  }
}

@Composable
private fun CommentTextField(
  comment: String,
  onCommentChange: (String) -> Unit
){

  // Keying remember on comment throws away the local copy whenever the caller passes a different
  // comment. Between such changes, the local state lets typed text show at once, even before the
  // caller passes it back.
  val commentButtonState = remember(comment){ mutableStateOf(comment) }
  // input of 4000 characters or more is ignored
  val onValueChange: (String) -> Unit = {
    if(it.length < 4000){
      commentButtonState.value = it
      onCommentChange(it)
    }
  }
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(12.dp))
      .background(
        AppTheme.colors.textPrimary.copy(alpha = 0.05f)
      )
      .padding(vertical = 3.dp),
    contentAlignment = Alignment.TopStart
  ){
    BasicTextField(
      value = commentButtonState.value,
      onValueChange = onValueChange,
      modifier = Modifier
        .fillMaxWidth()
        .padding(10.dp),
      textStyle = AppTheme.typography.suisseBodyNormal.copy(
        color = AppTheme.colors.redesignPrimaryText,
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp,
      ),
      cursorBrush = SolidColor(AppTheme.colors.primary)
    )
    // The placeholder sits in the same TopStart-aligned Box with the same 10dp padding as the
    // field, so it lines up with where typing starts. It disappears as soon as the local state
    // holds any text.
    if(commentButtonState.value.isEmpty()) {
      Text(
        modifier = Modifier
          .fillMaxWidth()
          .padding(10.dp),
        text = "Ваш комментарий",
        color = AppTheme.colors.redesignSecondaryText,
        style = AppTheme.typography.suisseText16.copy(
          fontSize = 14.sp,
          lineHeight = 16.sp
        )
      )
    }
  }
}

/**
 * A static confirmation made of a heart icon and a thank-you line. It has no callbacks, so the
 * rating cannot be changed while it is shown.
 */
@Composable
private fun CommentedOrderView(modifier: Modifier = Modifier){
  Column(
    modifier = modifier
      .fillMaxWidth()
      .padding(vertical = 20.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ){
    Image(
      imageVector = ImageVector.vectorResource(id = R.drawable.ic_heart_fill),
      contentDescription = null)
    Text(
      text = "Спасибо за оценку!",
      color = AppTheme.colors.redesignPrimaryText,
      style = AppTheme.typography.suisseBodyMedium.copy(
        fontSize = 16.sp.nonScaledSp,
        lineHeight = 23.sp.nonScaledSp
      )
    )
  }
}
