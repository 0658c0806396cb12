/*
 * Builds the loyalty invite-a-friend screen as one vertically scrolling Compose page. It shows a
 * card with the QR image or an empty placeholder, the tappable invite code, a share button, invite
 * statistics, a how-it-works block and a rules link. LoyaltyInviteFriendScreen reads everything it
 * shows from viewModel.state and passes user actions outward: copying goes to the view model,
 * while back, the share text and rules go to the caller's lambdas. The composables below
 * take plain values and callbacks and keep no state of their own, apart from remembered
 * interaction sources for click ripples. ExplainView, PercentItem and VerticalDivider form a
 * separate block whose percent row relies on intrinsic height so the dividers can stretch.
 */
package ru.dramerex.android.v2.feature.loyalty.invite

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar

/**
 * Entry point of the screen. All three callbacks default to no-ops, so a caller that passes only
 * the view model gets back, share and rules actions that do nothing. Copying runs through the
 * view model, and onCodeCopy receives the invite message to share.
 */
@Composable
fun LoyaltyInviteFriendScreen(
    viewModel: LoyaltyInviteFriendViewModel,
    onBackClicked: () -> Unit = {},
    onCodeCopy: (code: String) -> Unit = {},
    onRulesClick: () -> Unit = {}
) {
    // The context is taken from the composition and passed to the content for copying the code.
    val context = LocalContext.current
    // state is read once here, and every value the page shows comes from this one object.
    val state = viewModel.state
    // The top bar gets statusBarsPadding so its content sits below the system status bar. Its
    // title is a fixed literal, not a resource.
    Scaffold(
        backgroundColor = AppTheme.colors.loyaltyScreenBg,
        topBar = {
            CfmRedesignTopBar(
                modifier = Modifier.statusBarsPadding(),
                title = "Пригласить друзей",
                onBackClick = onBackClicked,
            )
        },
        content = { padding ->
            // The page itself: QR code, personal code with copy and share, statistics, how it
            // works and the rules link.
            LoyaltyInviteFriendContent(
                padding = padding,
                state = state,
                viewModel = viewModel,
                context = context,
                onReferralRulesClicked = onRulesClick,
                onShareClicked = onCodeCopy,
            )
        }
    )
}

/**
 * Shows the QR bitmap as a fixed 255 dp square with 30 dp rounded corners. asImageBitmap wraps the
 * Android Bitmap for Compose each time this composes.
 */
@Composable
internal fun QrPromoCode(modifier: Modifier = Modifier, bitmap: Bitmap) {
    Image(
        modifier = modifier
            .size(255.dp)
            .clip(RoundedCornerShape(30.dp)),
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null
    )
}

/**
 * Placeholder shown when no QR bitmap is present: a grayed logo, a fixed heading and the caller's
 * text. The square uses the same 255 dp size as QrPromoCode, so the card keeps a similar height in
 * both cases.
 */
@Composable
internal fun EmptyPromoCode(text: String) {
    // Grayscale color matrix for the logo
    val grayMatrix = floatArrayOf(
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0.33f, 0.33f, 0.33f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )
    // The outer Box spans the width and centres the square, because the parent card column does
    // not centre its children. The 16 dp top padding exists only in this empty case.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The order is size, clip, background, then padding. The 255 dp square is rounded and
        // filled first, and the 20 dp padding only shrinks the content area. Arrangement.Center
        // keeps the logo and texts vertically centred.
        Column(
            modifier = Modifier
                .size(255.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(AppTheme.colors.background)
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In grayMatrix each red, green and blue output row takes 0.33 of every input channel.
            // A pure red pixel (1, 0, 0) therefore becomes (0.33, 0.33, 0.33), while the fourth
            // row passes alpha through unchanged.
            Image(
                modifier = Modifier.size(68.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_dramerex_rounded),
                contentDescription = null,
                colorFilter = ColorFilter.colorMatrix(ColorMatrix(grayMatrix)),
            )
            Text(
                modifier = Modifier.padding(top = 20.dp),
                text = "Здесь пока пусто",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h2.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            // TextAlign.Center keeps wrapped lines of the explanation text centred under the
            // heading.
            Text(
                modifier = Modifier.padding(top = 5.dp),
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyNormal,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Row showing the invite code next to a copy icon. The whole row, including its padding, is the
 * tap target.
 */
@Composable
internal fun InviteCode(
    modifier: Modifier = Modifier,
    code: String,
    onClick: () -> Unit = {}
) {
    // The interaction source is remembered so the same instance survives recompositions. A fresh
    // one each time would drop the state of a press already in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. clip and border share the 10 dp shape, and background fills
    // inside the clip. clickable follows clip, so the ripple is bounded by the rounded corners.
    // padding comes last, so the 16 dp inset is part of the clickable area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, Color(0xFFCDD4D3), RoundedCornerShape(10.dp))
            .background(AppTheme.colors.background)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.1f)
                ),
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width the icon leaves. Its 24 dp start padding equals
        // the 24 dp icon width, so centred text lines up with the whole row. For a 300 dp inner
        // width, the text box spans 0–276 dp and its content spans 24–276 dp, centred at 150 dp,
        // the row's middle.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 24.dp),
            text = code,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyNormal,
            textAlign = TextAlign.Center
        )
        // The icon has no click handler of its own, so taps on it reach the row's clickable.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_content_copy),
            contentDescription = "",
            tint = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Two equal-width columns showing the invited count and the earned bonuses, each a number above a
 * label. Numbers are rendered with toString, so zero shows as "0". Labels are single-line with an
 * ellipsis, so a narrow column truncates them instead of growing taller.
 */
@Composable
internal fun Statistics(
    modifier: Modifier = Modifier,
    invitedAmount: Int,
    earnedBonuses: Int
) {
    // The two columns share the width left after the 6 dp gap. With a 320 dp inner width, each
    // column gets (320 − 6) / 2 = 157 dp.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(AppTheme.colors.background)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = invitedAmount.toString(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseSubheadNormal
            )
            Text(
                text = "Вы пригласили",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseSubheadNormal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The second column mirrors the first. Its number uses suisseBodyNormal rather than
        // suisseSubheadNormal.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = earnedBonuses.toString(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyNormal
            )
            Text(
                text = "Накоплено баллов",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseSubheadNormal,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Full-width "how it works" card with three step items.
 */
@Composable
internal fun HowItWorksView(modifier: Modifier = Modifier) {
    // The first background fills the whole area with loyaltyScreenBg, including the 25 dp top
    // padding. clip and the second background then apply only below that padding. As a result, the
    // card's rounded top corners reveal the screen colour behind them, not an empty gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.loyaltyScreenBg)
            .padding(top = 25.dp)
            .clip(RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The inner column carries the horizontal screen inset and the 15 dp spacing between the
        // heading and each step.
        Column(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = "Как это работает?",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h2.copy(
                    fontWeight = FontWeight.Bold
                )
            )
            // Each step is a RowScope lambda passed to HowItWorksItem: an image and its caption.
            HowItWorksItem(ComposableSingletons.LoyaltyInviteFriendScreenKt.`lambda$1581689676`)
            HowItWorksItem(ComposableSingletons.LoyaltyInviteFriendScreenKt.`lambda$83443459`)
            HowItWorksItem(ComposableSingletons.LoyaltyInviteFriendScreenKt.`lambda$1898930948`)
        }
    }
}

/**
 * Rounded step card with a 77 dp minimum height that grows with taller content. Only end padding
 * is applied, so content touches the left edge unless it pads itself.
 */
@Composable
private fun HowItWorksItem(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 77.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.loyaltyScreenBg)
            .padding(end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Content runs in this Row's scope, so the children are top-aligned and laid out from the
        // start.
        content()
    }
}

/**
 * Explanatory card about points earned from a friend's orders, built entirely from fixed literals
 * rather than resources. Every text size passes through nonScaledSp, with explicit line heights
 * where set. It contains two headline/subline pairs, a label row, an illustration, an accrual
 * label, a row of percentages and a footnote.
 */
@Composable
private fun ExplainView(modifier: Modifier = Modifier) {
    // The outer padding insets the card from the screen edges. clip and background then round and
    // fill it, and the 8 dp top and 12 dp bottom padding sit inside the coloured area.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.dimensions.paddingHorizontal,
                top = 15.dp,
                end = AppTheme.dimensions.paddingHorizontal
            )
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.loyaltyScreenBg)
            .padding(top = 8.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 20 dp inset applies only to the text block. The illustration below lies outside this
        // column and spans the card's full width.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing asterisk on this headline refers to the footnote text at the end of the
            // card.
            Text(
                modifier = Modifier,
                text = "До 40% баллами*",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
            )
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = "вы можете получить за 4-й заказ друга",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                )
            )
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = "До 10 000 баллами",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 16.sp.nonScaledSp,
                    lineHeight = 23.sp.nonScaledSp
                ),
            )
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = "можно получить за одного друга",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    fontSize = 14.sp.nonScaledSp,
                    lineHeight = 16.sp.nonScaledSp
                )
            )
            // The icon and label sit 2 dp apart and are vertically centred against each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_loyalty_friend_profile),
                    contentDescription = null,
                    tint = AppTheme.colors.textPrimary
                )
                Text(
                    text = "Заказы друга:",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
                )
            }
        }
        // The illustration fills the card width, and its height follows the drawable's
        // proportions.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            painter = painterResource(R.drawable.img_loyalty_promo_explain),
            contentDescription = null
        )
        // Top padding is applied before the horizontal inset, so both add to the outer spacing of
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_loyalty_friend_profile),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary
            )
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = "Вам начислится:",
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    )
                )
                // The secondary line uses a fixed colour literal and a smaller 12 sp size instead
                // of a theme colour.
                Text(
                    text = "(баллов от суммы заказа)",
                    color = Color(0xFF798180),
                    style = AppTheme.typography.suisseSubheadNormal.copy(
                        fontSize = 12.sp.nonScaledSp
                    )
                )
            }
        }
        // IntrinsicSize.Max measures the row at the tallest intrinsic height of its children,
        // which gives each VerticalDivider's fillMaxHeight a finite height to fill. Without it,
        // the dividers would take the row's maximum height constraint. The outer 10 dp paddings
        // lie outside the rounded fill, and the last vertical padding lies inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .heightIn(min = 43.dp)
                .padding(top = 10.dp)
                .padding(horizontal = 10.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(AppTheme.colors.background)
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Four equal-weight cells separated by 1 dp dividers, with font sizes rising 12, 14,
            // 14, 16 sp from the first to the last.
            PercentItem(modifier = Modifier.weight(1f), text = "10%", fontSizeSp = 12)
            VerticalDivider()
            PercentItem(modifier = Modifier.weight(1f), text = "20%", fontSizeSp = 14)
            VerticalDivider()
            PercentItem(modifier = Modifier.weight(1f), text = "30%", fontSizeSp = 14)
            VerticalDivider()
            PercentItem(modifier = Modifier.weight(1f), text = "40%", fontSizeSp = 16)
        }
        // The footnote sets its colour inside the copied style rather than through the color
        // parameter.
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .padding(horizontal = 20.dp),
            text = "*Для начисления баллов, интервал между заказами не должен превышать 10 дней",
            style = AppTheme.typography.suisseSubheadNormal.copy(
                color = AppTheme.colors.textPrimary,
                fontSize = 12.sp.nonScaledSp
            )
        )
    }
}

/**
 * Centred percentage label in the primary colour. fontSizeSp is an Int converted with .sp before
 * nonScaledSp; for example, 16 becomes 16.sp.
 */
@Composable
private fun PercentItem(modifier: Modifier = Modifier, text: String, fontSizeSp: Int = 14) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = AppTheme.typography.suisseSubheadNormal.copy(
                color = AppTheme.colors.primary,
                fontSize = fontSizeSp.sp.nonScaledSp
            )
        )
    }
}

/**
 * A 1 dp line that fills the parent's height. It needs a bounded height from the parent, which the
 * IntrinsicSize.Max row in ExplainView supplies.
 */
@Composable
private fun VerticalDivider(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(1.dp)
            .fillMaxHeight()
            .background(AppTheme.colors.textSecondary)
    )
}

/**
 * Full-width link row with a label and an arrow that forwards taps to onClick.
 */
@Composable
internal fun Rules(onClick: () -> Unit = {}) {
    val interactionSource = remember { MutableInteractionSource() }
    // The 10 dp vertical padding before clickable lies outside the ripple and tap area. The 20/10
    // dp padding after clickable lies inside it, so the touch target is the content plus that
    // inner padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.1f)
                ),
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = "Правила реферальной программы",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium
        )
        // The 14 dp arrow has no tint, and it sits at the far end because the text takes weight
        // 1f.
        Image(
            modifier = Modifier.size(14.dp),
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_cfm),
            contentDescription = null
        )
    }
}
