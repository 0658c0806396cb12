/*
 * Supplies three fixed content blocks for rows on the loyalty invite-friend screen, each an image
 * followed by a Russian caption. They are read-only values, not functions, so each lambda is
 * created once and handed to a row by reference. Every block is a RowScope receiver lambda because
 * it calls align on its children, so it can only be invoked inside a Row. All captions share the
 * textPrimary colour and the suisseSubheadNormal style with its font size replaced by
 * 14.sp.nonScaledSp.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme

/**
 * Nested objects are initialised once, on first access, so these blocks are never rebuilt when the
 * screen recomposes.
 */
object ComposableSingletons {

    // Content blocks for the "how it works" items of the invite-friend screen
    object LoyaltyInviteFriendScreenKt {

        /**
         * The 85x75dp image sits at the row's bottom edge, and BottomStart keeps the drawn picture
         * in its lower-left corner if the drawable's aspect ratio differs. The caption has no
         * start padding, unlike the other two blocks, and its explicit line break always gives two
         * lines.
         */
        internal val `lambda$1581689676`: @Composable (RowScope.() -> Unit) =
            {
                Image(
                    painterResource(R.drawable.ic_loyalty_invite_friends),
                    null,
                    Modifier
                        .width(85.dp)
                        .height(75.dp)
                        .align(Alignment.Bottom),
                    alignment = Alignment.BottomStart
                )
                Text(
                    text = "Приглашайте друзей\nв наше приложение",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseSubheadNormal.copy(
                        fontSize = 14.sp.nonScaledSp,
                    )
                )
            }

        /**
         * This is the only block whose image is centred rather than bottom-aligned. With its
         * padding the image takes 77dp of height (8 + 56 + 13). The caption has no line break, so
         * it wraps by the width that remains after 13dp of start padding.
         */
        internal val `lambda$1898930948`: @Composable (RowScope.() -> Unit) =
            {
                Image(
                    painterResource(R.drawable.ic_loyalty_persent),
                    null,
                    Modifier
                        .padding(start = 13.dp, top = 8.dp, bottom = 13.dp)
                        .width(60.dp)
                        .height(56.dp)
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = "Вам начислим 30% баллами от первой покупки друга",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 13.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseSubheadNormal.copy(
                        fontSize = 14.sp.nonScaledSp,
                    )
                )
            }

        /**
         * Laid out like the first block, with a 70x81dp image anchored to the bottom, except that
         * the caption is moved 16dp away from the image.
         */
        internal val `lambda$83443459`: @Composable (RowScope.() -> Unit) =
            {
                Image(
                    painterResource(R.drawable.ic_loyalty_point),
                    null,
                    Modifier
                        .width(70.dp)
                        .height(81.dp)
                        .align(Alignment.Bottom),
                    alignment = Alignment.BottomStart
                )
                Text(
                    text = "Друг получит скидку\nна первый заказ",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseSubheadNormal.copy(
                        fontSize = 14.sp.nonScaledSp,
                    )
                )
            }
    }
}
