/*
 * Renders the loyalty program screen: it loads state from the view model once on entry, creates
 * the pager, refresh, focus and modal sheet states, and passes them with the navigation callbacks
 * into LoyaltyProgramScreenContent inside a Scaffold. The view model's state drives a separate
 * burning-points sheet and a loading overlay. Back presses close the modal sheet first and only
 * navigate back once it is hidden.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.activity.compose.BackHandler
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.launch
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetProgressIndicatorWithBackground
import ru.dramerex.android.v2.feature.loyalty.points.BurningPointsBottomSheet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import ru.dramerex.android.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyCardModel
import ru.dramerex.android.v2.core.ext.nonScaledSp
import ru.dramerex.android.v2.state.BurningLoyaltyPoints
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyLevelModel
import androidx.compose.ui.graphics.ColorFilter
import ru.dramerex.android.v2.feature.loyalty.main.model.LoyaltyBloodLustModel
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetMiniButton
import androidx.compose.material.ripple
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import androidx.compose.material.Divider
import coil.compose.AsyncImage
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewFeature
import ru.dramerex.android.service.dto.LoyaltyLevel

@Composable
fun LoyaltyProgramScreen(
    viewModel: LoyaltyProgramViewModel,
    onHistoryClick: () -> Unit = {},
    onRulesClick: () -> Unit = {},
    onPointsClick: () -> Unit = {},
    onAction: (LoyaltyAction) -> Unit = {},
    onInfoClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onCardClicked: () -> Unit = {},
    onTermsClick: () -> Unit = {},
) {
    val state = viewModel.state
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val density = LocalDensity.current
    val swipeRefreshState = rememberSwipeRefreshState(false)
    // With skipHalfExpanded the sheet moves only between Hidden and Expanded, so the visibility
    // effect below sees just two cases.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Starts at 0.dp and is remembered across recompositions; it is passed down to the content as
    // a mutable holder rather than a value.
    val bottomSheetMaxHeight = remember { mutableStateOf(0.dp) }

    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition: the state is refreshed first, then onCardClicked fires.
    LaunchedEffect(Unit) {
        viewModel.updateState()
        onCardClicked()
    }

    // Once the sheet is hidden, reset it to an empty promo code input; while shown, focus the input
    LaunchedEffect(modalSheetState.isVisible) {
        when {
            // The sheet starts Hidden, so this branch also runs on first composition and clears
            // any pending promo code at start.
            !modalSheetState.isVisible -> {
                softwareKeyboardController?.hide()
                viewModel.updatePendingPromoCode(value = "")
                viewModel.updateBottomSheetType(value = LoyaltyProgramBottomSheetType.InputPromoCode)
            }

            else -> {
                // runCatching swallows the exception requestFocus throws if the requester is not
                // yet attached to a focusable node.
                kotlin.runCatching { focusRequester.requestFocus() }
            }
        }
    }

    val showBurningPointsBottomSheet = state.showBurningPointsBottomSheet

    // Always enabled, so this handler takes every back press on the screen; hide() suspends, hence
    // the launch in scope.
    BackHandler(enabled = true) {
        when {
            modalSheetState.isVisible ->
                scope.launch { modalSheetState.hide() }

            else -> onBackClick()
        }
    }

    // Its visibility and dismissal come only from view model state, separate from modalSheetState.
    BurningPointsBottomSheet(
        isVisible = showBurningPointsBottomSheet,
        onDismiss = viewModel::onBurningPointsBottomSheetDismissed,
        items = state.burningPointsItems
    )

    Scaffold(
        modifier = Modifier,
        backgroundColor = AppTheme.colors.loyaltyScreenBg,
    ) { paddings ->
        LoyaltyProgramScreenContent(
            state = state,
            focusRequester = focusRequester,
            viewModel = viewModel,
            coroutineScope = scope,
            modalBottomSheetState = modalSheetState,
            swipeRefreshState = swipeRefreshState,
            pagerState = pagerState,
            density = density,
            onCardClicked = onCardClicked,
            cardHeight = bottomSheetMaxHeight,
            onLoyaltyActionClicked = onAction,
            onAboutClubClicked = onHistoryClick,
            onAccumulatePointsClicked = onRulesClick,
            onSpendPointsClicked = onPointsClick,
            onBloodlustClubClicked = onTermsClick,
            onClubClicked = onInfoClick
        )(paddings)
    }

    when {
        // Composed after the Scaffold so the overlay draws on top of the content while loading.
        state.isLoading ->
            CfmWidgetProgressIndicatorWithBackground()
    }
}

/*
 * Builds two private composables: a bar showing the loyalty dashboard title, and a blank
 * placeholder that fills its space with the theme background. Both are stateless and take colors
 * and text style from AppTheme.
 */
@Composable
internal fun TopBar(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, then full width and a minimum height of 44
    // dp, so the bar stays at least that tall even when the title text is shorter.
    Box(modifier = modifier
        .fillMaxWidth()
        .heightIn(min = 44.dp), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(id = R.string.loyalty_dashboard_toolbar_title),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
internal fun EmptyStab() {
    // Shows no content, only the background color over all the space it is given.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(AppTheme.colors.background))
}

/*
 * Renders a loyalty card from a LoyaltyCardModel that the caller supplies, with colors, texts and
 * the image all taken from that model. Which header appears depends on levelId: level 6 shows the
 * level name over the guest string, and every other level shows the discount percentage over the
 * level name. The bottom row shows the card number and the code only when each is non-null, with a
 * barcode button pushed to the right end. The only state is a remembered interaction source, so
 * the card's body can react to taps without a ripple.
 */
// Draws one loyalty card with its level, name and card details;
// without a card only an empty placeholder of the card's height is shown.

@Composable
fun LoyaltyCard(
    modifier: Modifier = Modifier,
    card: LoyaltyCardModel? = null,
    onClick: () -> Unit = {}
) {
    // With a null card the caller's modifier goes on a blank box instead, so outer layout settings
    // still apply in both branches.
    if (card != null) {
        // The caller's modifier is applied first and then extended with 32 dp side and 5 dp
        // vertical margins outside the card's shape.
        Card(
            modifier = modifier.padding(horizontal = 32.dp, vertical = 5.dp),
            shape = RoundedCornerShape(20.dp),
            border = BorderStroke(0.5.dp, card.borderColor),
            elevation = 5.dp
        ) {
            // The height follows from the width through aspectRatio, because width divided by
            // height equals 1.57; for example, a 314 dp wide body is 200 dp tall.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1.57f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    )
                    .background(card.backgroundColor)
                    .padding(20.dp)
            ) {
                // The top row splits its width 1.5 to 1 between the text column and the image
                // after the 10 dp gap; a 274 dp row gives 264 dp to share, so the text gets 158.4
                // dp and the image 105.6 dp.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1.5f),
                        verticalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // Level 6 takes its own branch, which colors the level name with the
                        // theme's error color and adds the guest string in place of the discount.
                        if (card.levelId == 6) {
                            Text(
                                text = card.levelName,
                                color = AppTheme.colors.error,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.nonScaledSp
                                )
                            )
                            Text(
                                text = card.guestString,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.nonScaledSp
                                )
                            )
                        } else {
                            // The discount value is printed as it comes, followed by a space and a
                            // percent sign.
                            Text(
                                text = "${card.discountAmount} %",
                                color = card.levelTextColor,
                                style = AppTheme.typography.h1.copy(
                                    fontSize = 52.sp.nonScaledSp,
                                    platformStyle = PlatformTextStyle(false)
                                )
                            )
                            Text(
                                text = card.levelName,
                                color = card.levelTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 16.sp.nonScaledSp,
                                )
                            )
                        }
                    }
                    // The vector resource id comes from the model, so each level can show a
                    // different picture; horizontal padding keeps it clear of the text and the
                    // edge.
                    Image(
                        imageVector = ImageVector.vectorResource(card.imageId),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 10.dp)
                    )
                }
                // Because the column's height is fixed by the aspect ratio, this weighted spacer
                // takes up all the leftover height and pins the details row to the bottom of the
                // card.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each detail block appears only when its value is non-null; when both are
                    // missing, the row holds just the barcode button at the right.
                    card.cardNumber?.let { cardNumber ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(
                                text = "Номер карты",
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.nonScaledSp
                                )
                            )
                            Text(
                                text = cardNumber,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.nonScaledSp
                                )
                            )
                        }
                    }
                    // The value shown here is cardCode, even though the lambda parameter is named
                    // cardNumber.
                    card.cardCode?.let { cardNumber ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(3.dp)
                        ) {
                            Text(
                                text = "Код",
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseSubheadNormal.copy(
                                    fontSize = 12.sp.nonScaledSp
                                )
                            )
                            Text(
                                text = cardNumber,
                                color = card.cardNumberTextColor,
                                style = AppTheme.typography.suisseBodyNormal.copy(
                                    fontSize = 16.sp.nonScaledSp
                                )
                            )
                        }
                    }
                    // The weighted spacer fills any width the detail blocks leave free, pushing
                    // the barcode button to the right end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The padding comes after the border, so the 12 dp space lies inside the
                    // rounded outline around the 24 dp icon.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .border(
                                width = 1.dp,
                                color = if (card.levelId == 3 || card.levelId == 4) Color.White else Color(0xFFcdd4d3),
                                shape = RoundedCornerShape(10.dp),
                            )
                            .padding(12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_card_barcode),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = if (card.levelId == 3 || card.levelId == 4) Color.White else Color.Black
                        )
                    }
                }
            }
        }
    } else {
        // The placeholder fills the width and is at least 180 dp tall; with no content it stays at
        // that minimum unless the caller's modifier sets something else.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(min = 180.dp)
        )
    }
}

/*
 * Draws one loyalty line: a large caption with a gift icon beside it and, only when burning points
 * data is given, a points block underneath. Taps on that block are handed to the caller's
 * onCheckClick.
 */
// One loyalty point line: a row with the caption and a gift icon, followed by
// the burning points block when points are present.
@Composable
internal fun LoyaltyPoint(
    modifier: Modifier = Modifier,
    text: String,
    points: BurningLoyaltyPoints?,
    onCheckClick: () -> Unit = { },
) {
    // The caller's modifier is applied first, so this width and padding are added after anything
    // the caller already set.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal)
            .padding(bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Bottom alignment, together with the icon's own 10 dp bottom padding, lifts the icon
        // above the row's lower edge next to the tall text.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Both sizes go through nonScaledSp. The 44 sp line height is below the 52 sp font
            // size, so the text box is shorter than the glyphs.
            Text(
                text = text,
                style = AppTheme.typography.suisseBodyNormal.copy(
                    fontSize = 52.sp.nonScaledSp,
                    lineHeight = 44.sp.nonScaledSp,
                ),
                color = AppTheme.colors.textPrimary,
            )

            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
                contentDescription = null,
                tint = AppTheme.colors.primary,
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .size(24.dp),
            )
        }

        // With null points nothing is drawn under the row, and onCheckClick can never fire from
        // this function.
        if (points != null) {
            BurningPointsItem(
                points = points,
            ) { onCheckClick() }
        }
    }
}

/*
 * Renders one loyalty level block for the loyalty program screen from a LoyaltyLevelModel: a
 * header row with the current and next level texts, an optional progress bar, and one line of
 * supporting text. Each part depends only on the model's fields, so what shows is decided wholly
 * by which of them are null or set.
 */
@Composable
internal fun LoyaltyLevel(
    modifier: Modifier = Modifier,
    model: LoyaltyLevelModel,
) {
    // The 8dp spacing applies only between children that are actually emitted, so a missing
    // progress bar or description leaves no empty gap.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimensions.paddingHorizontal),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Both texts use weight(1f), so each gets half of the width left after the 10dp gap; a
        // long label wraps within its half instead of pushing the other off screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = model.levelText,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.primary,
                style = AppTheme.typography.suisseSubheadMedium,
            )

            Text(
                text = model.nextLevelText,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 12.sp),
            )
        }

        // A null progress omits the bar entirely rather than showing an empty track; otherwise
        // progress is read as a fraction, so 0.25 fills a quarter of the width.
        model.progress?.let { progress ->
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                color = AppTheme.colors.primary,
                backgroundColor = Color(0xFFE1E8E7),
                strokeCap = StrokeCap.Round,
            )
        }

        // The completion text takes precedence over the regular level description.
        model.levelCompleteDescription?.let { description ->
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.suisseBodyMedium.copy(
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        } ?: run {
            // The elvis branch runs only when levelCompleteDescription is null, because let
            // returns the non-null result of Text; even then descriptionText appears only while
            // shouldShowDescription is true, so both texts can be absent.
            if (model.shouldShowDescription) {
                Text(
                    text = model.descriptionText,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.suisseBodyNormal.copy(fontSize = 12.sp),
                )
            }
        }
    }
}

/*
 * Renders the loyalty bloodlust card as a rounded, elevated Compose card with a full-size box
 * inside. The box's background, the logo tint and the title colour are all chosen from the same
 * finished check on the optional model. The logo sits top-start, the title bottom-start, and a
 * lock icon top-end. A null model is styled like an unfinished one but never gets the lock,
 * because each check compares a nullable Boolean.
 */
// Draws a card with a logo, a title and, while the bloodlust model is
// present and not finished, a lock icon.
@Composable
internal fun BloodlustCard(
    modifier: Modifier = Modifier,
    model: LoyaltyBloodLustModel? = null
) {
    // The padding comes after fillMaxWidth on the caller's modifier, so the card's visible width
    // is the parent width minus 64 dp of horizontal margin.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 5.dp),
        shape = RoundedCornerShape(20.dp),
        elevation = 5.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (model?.isFinish == true) {
                        Color(0xFFD62E27)
                    } else {
                        Color(0xFFDBDBDB)
                    }
                ),
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.img_zk_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 20.dp),
                colorFilter = ColorFilter.tint(
                    color = if (model?.isFinish == true) {
                        // The logo is tinted white only when the model is finished, and black
                        // otherwise; these branches must stay aligned with the background check
                        // above.
                        Color.White
                    } else {
                        Color.Black
                    }
                )
            )
            Text(
                text = stringResource(R.string.loyalty_bloodlust_card_title),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 20.dp, bottom = 20.dp),
                color = if (model?.isFinish == true) {
                    Color.White
                } else {
                    Color(0xFF212121)
                },
                style = AppTheme.typography.suisseSubheadMedium.copy(
                    lineHeight = 24.sp
                )
            )
            // Comparing with false, rather than negating, skips the lock when the model is null,
            // since null == false is false; the lock shows only for a present, unfinished model.
            if (model?.isFinish == false) {

                Image(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 12.dp),
                )
            }
        }
    }

}

/*
 * Draws a loyalty progress block in Compose from a LoyaltyBloodLustModel. While the model is not
 * finished, it shows a header with a whole-number percentage, a progress bar and a description of
 * the amount remaining, with or without a date. Once finished, it shows a completion message
 * instead. A details button is always drawn last and passes taps to the caller's onClick, which
 * does nothing by default. All state comes from the model, and the composable keeps none of its
 * own.
 */
/**
 * Callers update the display by recomposing with a new model.
 */
@Composable
fun BloodlustProgress(model: LoyaltyBloodLustModel, onClick: () -> Unit = {}) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two branches test isFinish and its negation, so each model shows either the
        // in-progress block or the completion text, never both.
        if (!model.isFinish) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the header all the row space left after the percentage text,
                // which pushes the percentage to the row's end.
                Text(
                    stringResource(
                        id = R.string.loyalty_bloodlust_progress_header,
                    ),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.suisseSubheadMedium
                )
                // progress is read as a fraction: 0.375 times 100 is 37.5, toInt truncates it to
                // 37, and the text shows "37 %". Nothing clamps the value, so 1.2 would show "120
                // %".
                Text(
                    (model.progress * 100).toInt().toString() + " %",
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.suisseBodyMedium
                )
            }
            // The bar reads the same fraction as the percentage text, so the two stay in step.
            // Clipping to the rounded shape rounds the track's ends to match the round stroke cap.
            LinearProgressIndicator(
                progress = model.progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .height(8.dp)
                    .clip(RoundedCornerShape(8.dp)),
                color = AppTheme.colors.primary,
                backgroundColor = Color(0xFFE1E8E7),
                strokeCap = StrokeCap.Round
            )
            // Without a date, the shorter resource takes only remain. Otherwise remain and date
            // fill the format arguments in that order, so the resource's placeholders must follow
            // the same order.
            var txt = if (model.date == null) stringResource(
                id = R.string.loyalty_bloodlust_description_date_is_null,
                model.remain
            )
            else {
                stringResource(
                    id = R.string.loyalty_bloodlust_description,
                    model.remain, model.date
                )
            }
            Text(
                txt,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.suisseSubheadNormal
            )
        }
        // Shown only for finished models, with larger top padding because no progress row sits
        // above it.
        if (model.isFinish) {
            Text(
                stringResource(
                    id = R.string.loyalty_bloodlust_complete
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.suisseBodyMedium.copy(fontWeight = FontWeight(600))
            )
        }
        // align centres the button in the otherwise start-aligned column. Its label is a fixed
        // literal rather than a string resource.
        CfmWidgetMiniButton(
            text = "Подробнее",
            textStyle = AppTheme.typography.suisseSubheadMedium,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp),
            onClick = onClick
        )
    }
}

/*
 * Renders the loyalty program's FAQ section in Jetpack Compose. FAQ lays out the heading and hands
 * each question to FAQItem, passing a string resource and the caller's click lambda through
 * unchanged. FAQItem holds no state of its own beyond a remembered interaction source. Because
 * every callback defaults to an empty lambda, rows still show a ripple when tapped even if the
 * caller supplies no handler.
 */
// FAQ block: a bold title followed by three clickable question rows.
@Composable
internal fun FAQ(

    modifier: Modifier = Modifier,

    onAboutClick: () -> Unit = {},

    onAccumulatePointsClick: () -> Unit = {},

    onSpendPointsClick: () -> Unit = {}
) {

    // The caller's modifier is applied first and fillMaxWidth after it, so each row's clickable
    // area spans the full available width.
    Column(modifier = modifier.fillMaxWidth()) {

        // The heading uses the same horizontal padding as the rows, so their text edges line up;
        // the 10dp bottom padding separates it from the first row.
        Text(

            text = stringResource(R.string.loyalty_dashboard_faq),

            modifier = Modifier.padding(

                start = AppTheme.dimensions.paddingHorizontal,

                top = 0.dp,

                end = AppTheme.dimensions.paddingHorizontal,

                bottom = 10.dp
            ),

            color = AppTheme.colors.textPrimary,

            style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold)
        )

        // Rows appear top to bottom in call order, and each forwards its callback as given.
        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_about_club),

            onClick = onAboutClick
        )

        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_accumulate_points),

            onClick = onAccumulatePointsClick
        )

        FAQItem(

            text = stringResource(R.string.loyalty_dashboard_spend_points),

            onClick = onSpendPointsClick
        )
    }
}

/**
 * A single tappable row with a label and a trailing arrow.
 */
@Composable
private fun FAQItem(text: String, onClick: () -> Unit = {}) {

    // remember keeps one interaction source across recompositions, so the ripple state is not
    // reset while the row is pressed.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes after clickable, so the ripple covers the padded area too. heightIn gives
    // short labels a 44dp minimum, while text that wraps can make the row taller.
    Row(

        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickable(

                interactionSource = interactionSource,

                indication = ripple(color = Color.Black.copy(alpha = 0.05f)),

                onClick = onClick
            )
            .padding(

                horizontal = AppTheme.dimensions.paddingHorizontal,

                vertical = 0.dp
            ),

        horizontalArrangement = Arrangement.spacedBy(6.dp),

        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) takes whatever width is left after the 14dp icon and the 6dp gap, so long
        // labels wrap instead of pushing the arrow off the end.
        Text(

            text = text,

            modifier = Modifier.weight(1f),

            color = AppTheme.colors.textPrimary,

            style = AppTheme.typography.suisseBodyMedium
        )

        // contentDescription is null because the arrow is decorative and the label already
        // describes the row.
        Icon(

            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_right_cfm),

            contentDescription = null,

            modifier = Modifier.size(14.dp),

            tint = AppTheme.colors.textPrimary
        )
    }
}

/*
 * Renders parts of the loyalty program screen in Compose. LoyaltyActionItem draws one tappable
 * action tile: an icon square above a centred title, both read from the action's resource ids.
 * BottomSheetContent chooses the bottom sheet body from its type and passes the promo code text,
 * error flag, messages and callbacks to the matching composable. The only state held here is the
 * remembered interaction source, so the caller owns all promo code state.
 */
/**
 * The tile is fixed at 80 dp wide. Long titles wrap below the icon unless singleLine is set, which
 * cuts them to one line with an ellipsis.
 */
@Composable
fun LoyaltyActionItem(
    action: LoyaltyAction,
    onClick: () -> Unit,
    singleLine: Boolean = false,
) {
    // Remembered so the same interaction source survives recomposition and the ripple state is
    // kept.
    val interaction = remember { MutableInteractionSource() }

    // clip comes before clickable, so the ripple stays inside the 20 dp rounded shape and the
    // click covers both the icon and the title.
    Column(
        modifier = Modifier
            .width(80.dp)
            .clip(RoundedCornerShape(20.dp))
            .clickable(
                interactionSource = interaction,
                indication = ripple(
                    color = Color.Black.copy(alpha = 0.1f)
                ),
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .size(80.dp)
                .background(Color(0xFFF4F2EF)),
            contentAlignment = Alignment.Center
        ) {
            // The title string also serves as the content description, so accessibility services
            // read the same text as the visible label.
            Image(
                painter = painterResource(action.icon),
                contentDescription = stringResource(action.title),
                modifier = Modifier.size(60.dp),
            )
        }

        // Font size and line height pass through nonScaledSp instead of plain sp. Setting
        // maxLines to Int.MAX_VALUE means the text has no line limit.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp)
                .padding(bottom = 6.dp),
            text = stringResource(action.title),
            style = AppTheme.typography.suisseBodyNormal.copy(
                fontSize = 12.sp.nonScaledSp,
                lineHeight = 14.sp.nonScaledSp
            ),
            color = AppTheme.colors.redesignPrimaryText,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE
        )
    }
}

@Composable
internal fun BottomSheetContent(
    bottomSheetType: LoyaltyProgramBottomSheetType,
    focusRequester: FocusRequester,
    pendingPromoCode: String,
    onPendingPromoCodeChange: (String) -> Unit = {},
    isPromoCodeApplicationError: Boolean,
    successDescription: String? = null,
    successImageUrl: String? = null,
    onDismissSuccess: () -> Unit = {},
    onApplyPromoCode: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    when (bottomSheetType) {
        // The error text is left at the panel's fixed default string, so the error state always
        // shows some text.
        LoyaltyProgramBottomSheetType.InputPromoCode -> {
            InputPromoCode(
                pendingPromoCode = pendingPromoCode,
                onCodeChange = onPendingPromoCodeChange,
                isError = isPromoCodeApplicationError,
                focusRequester = focusRequester,
                onClose = onCancel,
                onApply = onApplyPromoCode
            )
        }

        // onDismissSuccess becomes the click handler in this branch. The promo code arguments
        // are not used here.
        LoyaltyProgramBottomSheetType.PromoCodeApplied -> {
            PromoCodeApplied(
                text = successDescription,
                imageUrl = successImageUrl,
                onCloseClick = onDismissSuccess
            )
        }
    }
}

/*
 * Renders a stateless promo-code entry panel whose text, error flag and focus all come from the
 * caller, with every user action reported back through callbacks. Typed input is filtered before
 * it reaches onCodeChange, so the caller's state only ever receives letters, digits, '+' and '-'.
 * The single isError flag drives the border colour, the text colour, whether the apply button is
 * enabled and the message below, all at once. The supplied focusRequester is attached to the text
 * field, so the caller can focus it once the panel is composed.
 */
// Promo code input block: label, close button, text field, apply button and error text.
@Composable
fun InputPromoCode(
    modifier: Modifier = Modifier,
    pendingPromoCode: String,
    onCodeChange: (String) -> Unit = {},
    isError: Boolean,
    errorText: String = "Неверный промокод",
    focusRequester: FocusRequester,
    onClose: () -> Unit = {},
    onApply: () -> Unit = {},
) {
    // Only the top corners are rounded. Because background comes before imePadding, the background
    // also fills the keyboard inset, so the whole panel lifts above the keyboard without a gap.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(AppTheme.colors.background)
            .imePadding()
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal,
                vertical = 12.dp
            ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes all the width the close button leaves over, which pins the button
            // to the right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = "Промокод",
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.h2.copy(fontWeight = FontWeight.Bold),
            )
            // The button only invokes onClose; hiding or clearing the panel is up to the caller.
            IconButton(onClick = onClose) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    imageVector = Icons.Default.Clear,
                    tint = AppTheme.colors.textPrimary,
                    contentDescription = "",
                )
            }
        }
        // The 40dp bottom padding keeps space under the error line.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The border turns to the theme error colour while isError is set, and uses a fixed
            // neutral colour otherwise.
            val borderColor = if (isError) {
                AppTheme.colors.error
            } else {
                Color(0xFFCDD4D3)
            }
            // The 16dp top and 4dp bottom padding sit outside the clip and border, so they space
            // the box from its neighbours. The 3dp padding after the border insets the field and
            // button inside the outline.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(10.dp))
                    .padding(3.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The field shows pendingPromoCode as given, so nothing appears unless the caller
                // stores what onCodeChange receives. The filter drops everything else, so typing
                // "ab c!1" sends "abc1". isLetter is Unicode-aware, so non-Latin letters pass as
                // well.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                        .focusRequester(focusRequester),
                    value = pendingPromoCode,
                    onValueChange = {
                        onCodeChange(it.filter { char ->
                            char.isLetter() || char.isDigit() || char == '+' || char == '-'
                        })
                    },
                    textStyle = AppTheme.typography.caption.copy(
                        color = if (isError) Color.Gray else {
                            // While isError is set the entered text is drawn grey instead of the
                            // primary text colour.
                            AppTheme.colors.textPrimary
                        },
                        fontSize = 17.sp
                    ),
                    maxLines = 1,
                    singleLine = true,
                    cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                )
                // The button is enabled only when there is no error and the code is not blank, so
                // "  " leaves it disabled. It also stays disabled while isError remains true,
                // whatever the code.
                CfmWidgetPrimaryButton(
                    text = "Применить",
                    enabled = !isError && pendingPromoCode.isNotBlank(),
                    shape = RoundedCornerShape(10.dp),
                    // Slim keeps the button to its own width beside the weighted field.
                    slim = true,
                    onClick = onApply,
                )
            }
            // The empty string still reserves three lines, so the panel keeps the same height when
            // the error text appears or disappears.
            Text(
                text = if (isError) errorText else "",
                color = AppTheme.colors.error,
                style = AppTheme.typography.suisseSubheadNormal,
                minLines = 3
            )
        }
    }
}

/*
 * Two stateless Compose views for the promo-code flow: a confirmation screen shown once a code is
 * applied, and a loading placeholder. PromoCodeApplied stacks a centered column from top to
 * bottom: an image, a fixed heading, an optional description, then a divider and a primary button
 * that calls onCloseClick. LoadingPromoCodeView wraps the shared progress widget in a full-width
 * column. Callers drive both entirely through parameters, and nothing is remembered between
 * recompositions.
 */
/**
 * imageUrl and text only decide which pieces appear, and the button calling onCloseClick is the
 * only way this view reports anything back.
 */
@Composable
fun PromoCodeApplied(
    text: String? = null,
    imageUrl: String? = null,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppTheme.dimensions.paddingHorizontal,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A non-null URL always wins; the bundled success vector is used only when imageUrl is
        // null.
        if (imageUrl != null) {
            // clip comes after padding, so the rounded 30 dp corners bound the image below the 45
            // dp gap rather than the gap itself.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(200.dp)
                    .padding(top = 45.dp)
                    .clip(RoundedCornerShape(30.dp))
            )
        } else {
            // The 45 dp top padding sits inside the 120 dp size, leaving the vector a 120 by 75 dp
            // area.
            Image(
                modifier = Modifier
                    .size(120.dp)
                    .padding(top = 45.dp),
                imageVector = ImageVector.vectorResource(R.drawable.ic_promo_success),
                contentDescription = null,
            )
        }
        Text(
            text = "Промокод применён",
            modifier = Modifier.padding(top = 20.dp),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.suisseBodyMedium.copy(
                fontSize = 18.sp,
            )
        )
        // A null text omits this line entirely, so the heading is followed directly by the button
        // block.
        text?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 10.dp),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.suisseSubheadNormal
            )
        }
        // Start alignment overrides the parent's centering for the divider and button, and the 100
        // dp gap separates them from the message.
        Column(
            modifier = Modifier.padding(top = 100.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Divider(
                color = AppTheme.colors.textSecondary.copy(alpha = 0.1f),
            )
            CfmWidgetPrimaryButton(
                text = "Отлично",
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 40.dp,
                ),
                onClick = onCloseClick,
            )
        }
    }
}

@Composable
fun LoadingPromoCodeView(modifier: Modifier = Modifier) {
    Column(
        modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the top corners are rounded at 16 dp, so the indicator's bottom edge stays square.
        CfmWidgetProgressIndicatorWithBackground(
            Modifier.clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
        )
    }
}

/*
 * Renders two pieces of the loyalty screen in Compose. PartnerForm shows a partner image above a
 * WebView that displays the level's confirmation message as HTML. The text colour in that HTML is
 * picked from the current night-mode setting just before the page is loaded. BurningPointsItem
 * draws a rounded, clickable chip showing how many points will expire and when, and forwards taps
 * to the caller.
 */
// Partner form: a column with an image and a web view that renders the
// level's confirmation message.
@Composable
internal fun PartnerForm(
    level: LoyaltyLevel,
) {
    val context = LocalContext.current
    // The raw uiMode bits are read here so they can serve both as a key for the factory and as
    // input to the colour choice below.
    val uiMode = LocalContext.current.resources.configuration.uiMode
    // Holds the HTML text colour, starting as "black". It is only switched to "white" inside the
    // factory, and only when FORCE_DARK is supported.
    var foregroundColor by remember { mutableStateOf("black") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.img_loyalty_partner),
            contentDescription = null,
        )

        // Keyed on context, uiMode and level, so a new factory lambda is built whenever the theme
        // mode or the shown level changes. It uses the outer context for the colour lookup and the
        // ctx passed in to build the WebView.
        val factory = remember(context, uiMode, level) {
            { ctx: Context ->
                WebView(ctx).apply {
                    setBackgroundColor(context.getColor(R.color.activity_background))
                    // Text color follows the night mode only where the web view supports dark rendering
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                        // Masking keeps only the night bits of uiMode. For example,
                        // UI_MODE_NIGHT_YES selects "white", while NO or UNDEFINED keep "black".
                        when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                            Configuration.UI_MODE_NIGHT_NO,
                            Configuration.UI_MODE_NIGHT_UNDEFINED,
                            -> foregroundColor = "black"

                            Configuration.UI_MODE_NIGHT_YES -> foregroundColor = "white"
                        }
                    }
                    // The colour is chosen before this call, so the generated HTML picks it up.
                    // The message goes between font and center tags as it is, with no base or
                    // history URL, and is encoded as "UTF-8".
                    loadDataWithBaseURL(
                        null,
                        level.confirmationScreenShowTypeMessage.let {
                            "<font color='${foregroundColor}'><center>${it}</center></font>"
                        },
                        "text/html",
                        Charsets.UTF_8.name(),
                        null,
                    )
                }
            }
        }
        // The web view spans the column's width and takes the same background as the column behind
        // it.
        AndroidView(factory = factory, modifier = Modifier.fillMaxWidth().background(AppTheme.colors.background))
    }
}

@Composable
private fun BurningPointsItem(
    modifier: Modifier = Modifier,
    points: BurningLoyaltyPoints,
    onClick: () -> Unit = {},
) {
    // Remembered so the press state and ripple keep working across recompositions of this chip.
    val source = remember { MutableInteractionSource() }
    val indication = ripple(color = AppTheme.colors.ripple)

    // The modifiers run in order: clip first, so the background and ripple stay inside the 20dp
    // rounded shape. Padding is applied after clickable, so the padded area also reacts to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(AppTheme.colors.badgeContainer)
            .clickable(
                interactionSource = source,
                indication = indication,
                onClick = { onClick() },
            )
            .padding(horizontal = 14.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The point amount is shown as plain toString output, with no number formatting.
        Text(
            text = points.amount.toString(),
            color = AppTheme.colors.redesignPrimaryText,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_gift),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.primary,
        )
        // A fixed label followed by burnAtStr, which is shown exactly as it was already formatted.
        Text(
            text = "сгорят ${points.burnAtStr}",
            color = AppTheme.colors.redesignSecondaryText,
            style = AppTheme.typography.suisseSubheadMedium,
        )
        // A trailing chevron, tinted like the secondary text, that marks the chip as something
        // that can be tapped.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.redesignSecondaryText,
        )
    }
}

// Throws this throwable as T; the cast is unchecked, so no ClassCastException is raised.
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
private inline fun <T : Throwable> Throwable.rethrow(): Nothing = throw this as T
