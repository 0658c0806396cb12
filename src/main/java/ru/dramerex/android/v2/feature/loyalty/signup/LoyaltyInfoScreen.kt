/*
 * Builds the loyalty-program information screen: a scrolling body with an image, an optional promo
 * banner, markdown texts, a swipeable carousel of level cards and a details row, above a fixed
 * footer holding the join button and the agreement text. LoyaltyInfoScreen reads its variable
 * content from the view model's state. It hands taps outward, through the caller's callbacks or,
 * for the join button, through the view model. CardsPager picks a card layout per page and keeps
 * the description in step with the current page. PromoCodeItem sizes its layered background from a
 * measurement of its own content, so its height can change after the first layout pass.
 */
package ru.dramerex.android.v2.feature.loyalty.signup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import dev.jeziellago.compose.markdowntext.MarkdownText

import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.feature.loyalty.signup.model.LoyaltyInfoCardModel
import ru.dramerex.android.v2.feature.loyalty.signup.model.LoyaltyInfoCardsModel

/**
 * Entry composable of the screen. Every callback parameter defaults to a no-op, so a caller that
 * omits one gets a tap that does nothing. Only the join button talks to the view model directly.
 */
@Composable
fun LoyaltyInfoScreen(
    viewModel: LoyaltySignUpViewModel,
    onLoyaltyProgramClick: () -> Unit = {},
    onPolicyClick: () -> Unit = {},
    onPromoClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {}
) {
    val state = viewModel.state
    // The two underlined phrases are wrapped in string annotations tagged "loyalty_program" and
    // "policy". The tap handler below finds a phrase by its tag alone, so the tags here and there
    // must stay identical. Each pushStringAnnotation needs its matching pop, so that the
    // annotation covers only its phrase and not the text appended after it.
    val agreementText = buildAnnotatedString {
        append("Нажимая «Зарегистрироваться», вы соглашаетесь с ")

        pushStringAnnotation(tag = "loyalty_program", annotation = "")
        withStyle(style = SpanStyle(color = AppTheme.colors.textSecondary, textDecoration = TextDecoration.Underline)) {
            append("условиями программы лояльности")
        }
        pop()

        append(" и ")

        pushStringAnnotation(tag = "policy", annotation = "")
        withStyle(style = SpanStyle(color = AppTheme.colors.textSecondary, textDecoration = TextDecoration.Underline)) {
            append("политикой конфиденциальности")
        }
        pop()
    }

    // The outer column splits the screen into the scrolling body and the footer. The footer has no
    // weight, so it keeps its natural height and stays pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
    ) {
        // weight(1f) gives this column all the height left after the footer, and verticalScroll
        // lets its content overflow that height. Without the weight, the scroll area would push
        // the footer off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            //////////////////// Top Image ////////////////////
            Image(
                painter = painterResource(id = R.drawable.img_loyalty_info),
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null
            )


            // The promo banner is composed only when the state asks for it, and its tap goes
            // straight to onPromoClick.
            if (state.showPromoCodeItem) {
                PromoCodeItem(
                    onPromoClick
                )
            }

            // Markdown links in both text blocks are forwarded unchanged to onLinkClick, so the
            // caller decides how each link string is opened.
            MarkdownText(
                markdown = state.topText,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
                linkColor = AppTheme.colors.appColor,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    color = AppTheme.colors.redesignPrimaryText,
                    lineHeight = 23.sp.nonScaledSp,
                    fontSize = 16.sp.nonScaledSp
                ),
                onLinkClicked = { link ->
                    onLinkClick(link)
                }
            )
            // CardsPager reads cards at the pager's current page, which would fail on an empty
            // list. The pager is therefore composed only when at least one card exists.
            if (state.loyaltyCards.cards.isNotEmpty()) {
                CardsPager(state.loyaltyCards)
            }

            MarkdownText(
                markdown = state.bottomText,
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
                linkColor = AppTheme.colors.appColor,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    color = AppTheme.colors.redesignPrimaryText,
                    lineHeight = 23.sp,
                    fontSize = 16.sp
                ),
                onLinkClicked = { link ->
                    onLinkClick(link)
                }
            )

            // This row and the "loyalty_program" phrase in the agreement both lead to the same
            // onLoyaltyProgramClick callback.
            LoyaltyDetails(onLoyaltyProgramClick)

        }

        Column {
            Divider(
                thickness = 1.dp,
                color = AppTheme.colors.textSecondary
            )
            // The join button does not navigate by itself. It asks the view model to show the
            // sign-up screen by passing true to updateSignUpScreenVisibility.
            CfmWidgetPrimaryButton(
                text = "Присоединиться",
                modifier = Modifier
                    .padding(
                        start = 20.dp,
                        end = 20.dp,
                        top = 20.dp,
                        bottom = 10.dp
                    ),
                onClick = { viewModel.updateSignUpScreenVisibility(true) },
                shape = RoundedCornerShape(10.dp),
                textStyle = AppTheme.typography.suisseBodyMedium
            )

            // ClickableText reports the character offset that was tapped. Each lookup asks for
            // annotations of one tag that span that single offset. A tap on the first underlined
            // phrase fires only onLoyaltyProgramClick, a tap on the second fires only
            // onPolicyClick, and a tap on plain text finds nothing and does nothing.
            ClickableText(
                text = agreementText,
                onClick = { offset ->
                    agreementText
                        .getStringAnnotations(tag = "loyalty_program", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { onLoyaltyProgramClick() }

                    agreementText
                        .getStringAnnotations(tag = "policy", start = offset, end = offset)
                        .firstOrNull()
                        ?.let { onPolicyClick() }
                },
                style = AppTheme.typography.suisseSubheadNormal.copy(
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp
                ),
                modifier = Modifier
                    .padding(
                        start = AppTheme.dimensions.paddingHorizontal,
                        end = AppTheme.dimensions.paddingHorizontal,
                        bottom = 20.dp
                    )
            )
        }
    }
}

/**
 * Carousel of loyalty-level cards under a heading, followed by page dots and the current card's
 * markdown description. Callers must pass a model with at least one card, since the description is
 * read from cards[currentPage].
 */
@Composable
private fun CardsPager(model: LoyaltyInfoCardsModel) {
    // The pager state is remembered across recompositions, so the selected page survives and
    // drives both the dots and the description below.
    val pagerState = rememberPagerState()

    // The padding before clip and background acts as an outer margin. The padding after them
    // insets the content inside the rounded, tinted panel.
    Column(
        modifier = Modifier
            .padding(top = 40.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(AppTheme.colors.loyaltyScreenBg)
            .padding(top = 15.dp, bottom = 20.dp)

    ) {
        Text(
            text = "Больше заказов — больше накоплений",
            style = AppTheme.typography.h1.copy(
                fontSize = 28.sp,
                lineHeight = 38.sp,
                fontWeight = FontWeight.Medium
            ),
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.paddingHorizontal)
        )
    // The 45dp horizontal content padding narrows each page, so parts of the neighbouring cards
    // show at both sides, separated by 14dp.
    HorizontalPager(
        count = model.cards.size,
        modifier = Modifier
            .padding(top = 20.dp),
        state = pagerState,
        itemSpacing = 14.dp,
        contentPadding = PaddingValues(horizontal = 45.dp)
    ) { page ->
        when (model.cards[page].levelId != 6) {
            // Every card whose levelId is not 6 gets the discount layout. A card with levelId 6
            // gets GuestLoyaltyCart instead.
            true -> LoyaltyLevelCard(model.cards[page])
            false -> GuestLoyaltyCart(model.cards[page])
        }
    }
    // The dot count matches the page count, and the highlighted dot follows the current page.
    DotsIndicator(
        modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
        totalDots = model.cards.size,
        selectedIndex = pagerState.currentPage
    )

    // Because this reads pagerState.currentPage, the description recomposes when the user swipes
    // to another card.
    MarkdownText(
        markdown = model.cards[pagerState.currentPage].description,
        modifier = Modifier.padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        linkColor = AppTheme.colors.appColor,
        style = AppTheme.typography.suisseBodyNormal.copy(
            color = AppTheme.colors.redesignPrimaryText
        )
    )
    }
}

/**
 * Card layout showing a discount percentage and level name on the left and the level image on the
 * right, all coloured from the card model.
 */
@Composable
private fun LoyaltyLevelCard(card: LoyaltyInfoCardModel) {
    // aspectRatio derives height from width: a page 300dp wide gets a card about 191dp tall (300 /
    // 1.57), so every card keeps the same proportions on any screen width.
    Card(
        modifier = Modifier
            .aspectRatio(1.57f),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(0.5.dp, card.borderColor),
        elevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(card.backgroundColor)
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The text column and the image each have weight 1f, so after the 10dp gap they share
            // the row width equally.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "${card.discountAmount} %",
                    style = AppTheme.typography.h1.copy(
                        fontSize = 46.sp.nonScaledSp
                    ),
                    color = card.textColor
                )
                // The weighted spacer takes the column's leftover height, pushing the level name
                // down and away from the discount figure.
                Spacer(modifier = Modifier.weight(weight = 1f))
                Text(
                    text = card.levelName,
                    style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 16.sp.nonScaledSp),
                    color = card.textColor
                )
            }

            // The image comes from the card model's imageId, so each level shows its own picture.
            Image(
                imageVector = ImageVector.vectorResource(id = card.imageId),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f)
                    .padding(10.dp)
                    .fillMaxSize()
            )
        }

    }
}

/**
 * Card layout for the card with levelId 6. It shows the level name and a short description instead
 * of a discount figure, and anchors its image to the bottom of the row.
 */
@Composable
private fun GuestLoyaltyCart(card: LoyaltyInfoCardModel) {
    Card(
        modifier = Modifier
            .aspectRatio(1.57f),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(0.5.dp, card.borderColor),
        elevation = 3.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(card.backgroundColor)
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With weights 1f and 0.8f, the text takes 1/1.8 of the width left after the 10dp gap.
            // On 250dp that is about 139dp for the text and 111dp for the image.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = card.levelName,
                    style = AppTheme.typography.suisseBodyNormal.copy(
                        fontSize = 16.sp.nonScaledSp,
                        lineHeight = 23.sp.nonScaledSp
                    ),
                    color = card.textColor
                )
                // Unlike the other texts, the description uses a fixed dark grey rather than
                // card.textColor.
                Text(
                    text = card.cardDescription,
                    style = AppTheme.typography.suisseXSNormal.copy(
                        fontSize =12.sp.nonScaledSp,
                        lineHeight = 15.sp.nonScaledSp
                    ),
                    color = Color(0xFF333333),
                    modifier = Modifier.padding(top = 5.dp)
                )            }
            // align(Alignment.Bottom) overrides the row's top alignment for the image only.
            Image(
                imageVector = ImageVector.vectorResource(id = card.imageId),
                contentDescription = null,
                modifier = Modifier
                    .weight(0.8f)
                    .padding(10.dp)
                    .fillMaxSize()
                    .align(Alignment.Bottom),
            )
        }
    }
}

/**
 * Full-width tappable row with a label and a right arrow; a tap calls onClick.
 */
@Composable
private fun LoyaltyDetails(
    onClick: () -> Unit = {}
){
    // The interaction source is remembered, so the same instance is passed to clickable on every
    // recomposition.
    val source = remember { MutableInteractionSource() }

    // Modifier order matters here. The first 20dp vertical padding sits outside clickable, so it
    // is an untappable margin. The 11dp padding after clickable lies inside the ripple area, so
    // the highlighted band is the label plus 11dp above and below it.
    Row(
        modifier = Modifier
            .padding(vertical = 20.dp)
            .fillMaxWidth()
            .clickable(
                interactionSource = source,
                indication = ripple(color = Color.Black.copy(alpha = 0.1f)),
                onClick = onClick
            )
            .padding(
                vertical = 11.dp,
                horizontal = AppTheme.dimensions.paddingHorizontal
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
        ){
        Text(
            text = "Подробные условия",
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.suisseBodyMedium,
            modifier = Modifier.weight(1f)
            )

        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right_cfm),
            contentDescription = null,
            tint = AppTheme.colors.textPrimary,
            modifier = Modifier.size(12.dp)
        )
    }

}

/**
 * Показ баннера с предложением ввести промокод и получить подарок.
 */
@Composable
fun PromoCodeItem(
    onClick: () -> Unit = {}
) {
    // borderSize is the vertical padding around the content. It is also added back once per side
    // when the background height is computed.
    val borderSize = 24.dp
    // The density converts the measured pixel height into dp.
    val density = LocalDensity.current

    // The background height starts at 148dp and is replaced once the content has been measured.
    // For example, content 100dp tall gives 100 + 24 * 2 = 148dp, the same as the start value.
    // Taller content, such as larger text, makes the background grow on the next composition.
    var cardHeight by remember { mutableStateOf(148.dp) }

    // The Box stacks three children from the top start: a faint blurred black shadow, a tinted
    // card shape inset by 3dp, and the content on top. Both background images take their height
    // from cardHeight, because the content is only measured afterwards. The content column's
    // onGloballyPositioned reports its height without its own vertical padding, since that padding
    // comes earlier in the modifier chain. That is why borderSize * 2 is added back.
    Box(
        modifier = Modifier
            .padding(
                start = AppTheme.dimensions.paddingHorizontal,
                top = 20.dp,
                end = AppTheme.dimensions.paddingHorizontal
            ),
        contentAlignment = Alignment.TopStart
    ) {
        //Подложка для тени
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_promo_card),
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight)
                .alpha(0.05f)
                .blur(8.dp),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = Color.Black
            )
        )
        //Подложка для обводки
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.img_promo_card),
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight)
                .padding(3.dp),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = AppTheme.colors.promoCardBg
            )
        )
        //Контент
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp, vertical = borderSize)
                .onGloballyPositioned { coordinates ->
                    cardHeight = with(density) { coordinates.size.height.toDp() } + borderSize * 2
                },
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The gift image and the two texts sit side by side, centred vertically against each
            // other.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.img_promo_gift),
                    modifier = Modifier.size(58.dp),
                    contentDescription = null
                )
                Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = "Получить подарок",
                        style = AppTheme.typography.suisseBodyMedium
                            .copy(fontSize = 16.sp.nonScaledSp),
                        color = AppTheme.colors.redesignPrimaryText
                    )
                    Text(
                        text = "Введите промокод и получите подарок от Кофемании",
                        style = AppTheme.typography.suisseSubheadNormal
                            .copy(fontSize = 14.sp.nonScaledSp),
                        color = AppTheme.colors.redesignPrimaryText
                    )
                }
            }
            // The button is always enabled and forwards its tap to the banner's onClick.
            CfmWidgetPrimaryButton(
                text = "Активировать",
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = AppTheme.colors.activeOrderItemBg,
                textColor = AppTheme.colors.primary,
                enabled = true,
                shape = RoundedCornerShape(10.dp),
                onClick = onClick
            )
        }
    }
}
