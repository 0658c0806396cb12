/*
 * Chat message text in a platform TextView, so that links, phone numbers and e-mail addresses in
 * it can be tapped. colorId is a colour resource; variant is the TextView text alignment
 * (View.TEXT_ALIGNMENT_*), e.g. the view's start or end by the sender's side.
 */
package ru.dramerex.android.v2.core.ui.widgets

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.dramerex.android.R

@Composable
fun CfmChatTextView(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes colorId: Int,
    variant: Int,
) {
    AndroidView(
        factory = { context ->
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = ResourcesCompat.getFont(context, R.font.suisse_regular)
                autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
                movementMethod = LinkMovementMethod.getInstance()
            }
        },
        modifier = modifier,
        update = { view ->
            view.setTextColor(ContextCompat.getColor(view.context, colorId))
            view.setLinkTextColor(ContextCompat.getColor(view.context, colorId))
            view.textAlignment = variant
            view.text = text
        },
    )
}
