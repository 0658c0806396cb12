/*
 * Builds the loyalty screen: a swipeable set of points cards, a details panel whose content
 * follows the selected page, a horizontal row of loyalty actions, an FAQ block and a club button
 * pinned at the bottom. All inputs arrive through the constructor, and the class is itself a
 * composable lambda, so a caller passes the instance where composable content is expected and
 * Compose calls invoke. `state` supplies every displayed value. `pagerState` is shared between the
 * pager, the dots indicator and the two AnimatedVisibility blocks, so swiping decides which
 * details block is shown. User actions never change state here; they are forwarded through the
 * callback parameters.
 */
package ru.dramerex.android.v2.feature.loyalty.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.DotsIndicator
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton

internal class LoyaltyProgramContent(
    private val values: PaddingValues,
    private val state: LoyaltyProgramState,
    private val pagerState: PagerState,
    private val density: Density,
    private val onCardClicked: () -> Unit,
    private val cardHeight: MutableState<Dp>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val onLoyaltyActionClicked: (LoyaltyAction) -> Unit,
    private val onAboutClubClicked: () -> Unit,
    private val onAccumulatePointsClicked: () -> Unit,
    private val onSpendPointsClicked: () -> Unit,
    private val viewModel: LoyaltyProgramViewModel,
    private val onBloodlustClubClicked: () -> Unit,
    private val onClubClicked: () -> Unit
) : @Composable () -> Unit {
    /**
     * Recomposes from `state` and `pagerState` on every call and holds no state of its own beyond
     * remembered scroll positions.
     */
    @Composable
    override fun invoke() {
                    // `values` is applied as padding around the whole screen, so any insets the
                    // caller passes in shrink every branch below, including PartnerForm.
                    Column(modifier = Modifier.fillMaxSize().padding(values)) {
                        // Only the level id picks the layout. An id of 5 shows PartnerForm alone,
                        // and every other id, including a null level, shows the full dashboard.
                        when (state.userLoyaltyLevel?.id) {
                            // Smart cast: in this branch the id matched 5, so `userLoyaltyLevel`
                            // was non-null when read, and PartnerForm receives it as-is.
                            5 -> PartnerForm(state.userLoyaltyLevel)
                            else -> {
                                // Pads the top bar by the status bar height so it is not drawn
                                // under the system bar.
                                TopBar(modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars))
                                // `weight(1f)` gives the scrolling column all the height left
                                // after the top bar and the bottom button column. Because of that,
                                // the club button stays pinned at the bottom while only this
                                // middle part scrolls.
                                Column(modifier = Modifier
                                    .weight(1f)
                                    .verticalScroll(rememberScrollState())) {
                                    // Wraps the pager and the dots in the loyalty background, so
                                    // the area behind the cards matches the strip painted above
                                    // the rounded panel further down.
                                    Column(modifier = Modifier.background(color = AppTheme.colors.loyaltyScreenBg)) {
                                        // One page is composed per `cardsPageCount`. The page
                                        // index is ignored, so every page shows the same points
                                        // card, and paging only changes which details block
                                        // appears below.
                                        HorizontalPager(
                                            count = state.cardsPageCount,
                                            state = pagerState,
                                            modifier = Modifier.padding(top = 11.dp)
                                        ) {
                                            // The whole card is clickable and calls
                                            // `onCardClicked` with no page information, so a tap
                                            // does the same thing on every page.
                                            Card(
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    // Keeps the measured card height for the rest of the screen
                                                    .onGloballyPositioned {
                                                        // Converts pixels to dp with the injected `density`.
                                                        // For example, 660 px at density 2.75 stores 240.dp.
                                                        // Every laid-out page writes the same MutableState,
                                                        // so the value is the height of whichever card was
                                                        // positioned last, and any reader recomposes when it
                                                        // changes.
                                                        cardHeight.value = with(density) { it.size.height.toDp() }
                                                    }
                                                    .cfmFullCircleClickable { onCardClicked() },
                                                shape = RoundedCornerShape(12.dp)
                                            ) {
                                                // Shows the point total as text through string
                                                // interpolation, starting at 88 sp; the actual
                                                // fitting is left to AutoResizeText.
                                                AutoResizeText(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    text = "${state.pointsAmount}",
                                                    fontSize = 88.sp,
                                                    fontFamily = BlackOpsOne,
                                                    style = AppTheme.typography.h5(color = AppTheme.colors.loyaltyCardBonusAmount),
                                                )

                                                // Builds one annotated string so the icon flows
                                                // inline after the text instead of sitting in a
                                                // separate row.
                                                val annotatedText = buildAnnotatedString {
                                                    // Every "#S" marker in the resource is turned into a
                                                    // single space before the text is appended.
                                                    append(
                                                        stringResource(id = R.string.loyalty_process_bonus_credit).replace("#S", " ")
                                                    )
                                                    // This id is only a key. It must match the key in
                                                    // the `inlineContent` map below, or the placeholder
                                                    // renders empty.
                                                    appendInlineContent(id = "backIcon")
                                                }

                                                // The 24 sp by 24 sp placeholder reserves room in
                                                // the text line, and the 24 dp icon is drawn into
                                                // it, vertically centred on the line.
                                                Text(
                                                    text = annotatedText,
                                                    style = AppTheme.typography.body1(color = AppTheme.colors.textPrimary),
                                                    inlineContent = mapOf(
                                                        Pair(
                                                            "backIcon",
                                                            InlineTextContent(
                                                                Placeholder(
                                                                    24.sp,
                                                                    24.sp,
                                                                    PlaceholderVerticalAlign.Center
                                                                )
                                                            ) {
                                                                // No content description is given, so screen readers
                                                                // skip the icon and read only the text.
                                                                Icon(
                                                                    modifier = Modifier.size(24.dp),
                                                                    imageVector = Icons.Outlined.Edit,
                                                                    contentDescription = null,
                                                                    tint = AppTheme.colors.textPrimary
                                                                )
                                                            }
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                        // Dots appear only when there is more than one page. With
                                        // a count of 0 or 1, nothing is drawn and no space is
                                        // reserved.
                                        if (state.cardsPageCount > 1) {
                                            // `selectedIndex` reads `pagerState.currentPage`, so
                                            // the highlighted dot follows the swipe.
                                            DotsIndicator(
                                                modifier = Modifier.padding(
                                                    top = 5.dp,
                                                    bottom = 5.dp
                                                ),
                                                totalDots = state.cardsPageCount,
                                                selectedIndex = pagerState.currentPage
                                            )
                                        }
                                    }
                                    // Modifier order creates the rounded sheet. The first
                                    // background paints the full area in the loyalty colour, the
                                    // 30 dp top padding leaves that colour visible as a strip, and
                                    // the clip with 30 dp top corners then shapes the second
                                    // background. The result is a panel with rounded top corners
                                    // sitting on the loyalty colour, with content starting 16 dp
                                    // inside it.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .background(color = AppTheme.colors.loyaltyScreenBg)
                                            .padding(top = 30.dp)
                                            .clip(
                                                RoundedCornerShape(
                                                    topStart = 30.dp,
                                                    topEnd = 30.dp,
                                                    bottomEnd = 0.dp,
                                                    bottomStart = 0.dp
                                                )
                                            )
                                            .background(color = AppTheme.colors.background)
                                            .padding(top = 16.dp)
                                    ) {
                                            // Shown only while the first page is current. The
                                            // enter and exit animations fade and resize the block,
                                            // so content below slides as pages change.
                                            AnimatedVisibility(
                                                visible = pagerState.currentPage == 0,
                                                enter = fadeIn() + expandVertically(),
                                                exit = fadeOut() + shrinkVertically()
                                            ) {
                                                // Club and level names fall back to the same default
                                                // string when they are null.
                                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                                    // `clubName` is nullable, and the elvis operator
                                                    // replaces a null value with the default resource.
                                                    Text(
                                                        text = state.clubName
                                                            ?: stringResource(id = R.string.cfm_default),
                                                        style = AppTheme.typography.h5(color = AppTheme.colors.loyaltyCardBonusAmount),
                                                    )
                                                    // The fixed spacers give the vertical rhythm of the
                                                    // first-page block: 8 dp between titles and 20 dp
                                                    // before each body text.
                                                    Spacer(modifier = Modifier.size(8.dp))
                                                    // The level name comes from the same nullable level
                                                    // used in the `when` above, so a missing level shows
                                                    // the default text here too.
                                                    Text(
                                                        text = state.userLoyaltyLevel?.levelName
                                                            ?: stringResource(id = R.string.cfm_default),
                                                        style = AppTheme.typography.h5(color = AppTheme.colors.loyaltyCardTitle),
                                                    )
                                                    // Larger 20 dp gap separating the titles from the
                                                    // totals line.
                                                    Spacer(modifier = Modifier.size(20.dp))
                                                    // `maxCount` is passed as the only format argument,
                                                    // so the resource must take exactly one placeholder.
                                                    Text(
                                                        text = stringResource(
                                                            id = R.string.loyalty_dashboard_your_totals,
                                                            state.maxCount
                                                        ),
                                                        style = AppTheme.typography.body1(color = AppTheme.colors.textPrimary),
                                                    )
                                                    // Same 20 dp gap before the progress text.
                                                    Spacer(modifier = Modifier.size(20.dp))
                                                    // The first argument is computed by
                                                    // `state.getProgress` using the view model's
                                                    // resource provider, and the second is the distance
                                                    // from `progressCount` to `maxCount`. For example,
                                                    // with maxCount 10 and progressCount 7, the second
                                                    // argument is 3.
                                                    Text(
                                                        text = stringResource(
                                                            id = R.string.loyalty_dashboard_you_earn,
                                                            state.getProgress(viewModel.resourceProvider),
                                                            (state.maxCount - state.progressCount) ?: 0
                                                        ),
                                                        style = AppTheme.typography.body2(color = AppTheme.colors.textPrimary),
                                                        textAlign = TextAlign.Center
                                                    )
                                                    // Small gap tying the progress bar to the text above
                                                    // it.
                                                    Spacer(modifier = Modifier.size(8.dp))
                                                    // `ratioProgress` is drawn as a fraction of the full
                                                    // width, where 0 is empty and 1 is full, so the
                                                    // state must supply it already divided.
                                                    LinearProgressIndicator(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        progress = state.ratioProgress
                                                    )
                                                }
                                            }
                                            // Shown only on the second page. With three or more
                                            // pages, neither block is visible on the later pages
                                            // and the panel starts directly with the actions row.
                                            AnimatedVisibility(
                                                visible = pagerState.currentPage == 1,
                                                enter = fadeIn() + expandVertically(),
                                                exit = fadeOut() + shrinkVertically()
                                            ) {
                                                // The second-page block is centred like the first,
                                                // so both pages align the same way.
                                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                                    // Fixed title, taken only from resources, whatever
                                                    // the state.
                                                    Text(
                                                        text = stringResource(id = R.string.bloodlust_club),
                                                        style = AppTheme.typography.h5(color = AppTheme.colors.loyaltyCardBonusAmount),
                                                    )
                                                    // Same 8 dp gap used under titles on the first page.
                                                    Spacer(modifier = Modifier.size(8.dp))
                                                    // The membership flag is compared with `== true`, so
                                                    // both null and false show the "no" text. The
                                                    // resulting text is the yes/no word, then ". ", then
                                                    // the second resource string.
                                                    Text(
                                                        text = (if (state.isBloodlustClubMember == true) stringResource(
                                                            id = R.string.cfm_yes
                                                        ) else stringResource(id = R.string.cfm_no)) + ". ${
                                                            stringResource(
                                                                id = R.string.loyalty_dashboard_replace_em
                                                            )
                                                        }",
                                                        style = AppTheme.typography.body1(color = AppTheme.colors.textPrimary)
                                                    )
                                                    // The link row and its spacer appear only when
                                                    // `bloodlustClubLink` is non-null. The link text is
                                                    // displayed but not opened here; any tap, whatever
                                                    // the character offset, just calls
                                                    // `onBloodlustClubClicked`.
                                                    state.bloodlustClubLink?.let {
                                                        // The spacer sits inside `let`, so a missing link
                                                        // removes the gap as well.
                                                        Spacer(modifier = Modifier.size(8.dp))
                                                        ClickableText(
                                                            text = AnnotatedString(text = it),
                                                            style = AppTheme.typography.body1(
                                                                color = AppTheme.colors.loyaltyWebLink
                                                            ),
                                                            onClick = { onBloodlustClubClicked() })
                                                    }
                                                    // The 12 dp gap is kept whether or not the link row
                                                    // is present.
                                                    Spacer(modifier = Modifier.size(12.dp))
                                                    // Heading introducing the actions row that follows.
                                                    Text(
                                                        text = stringResource(id = R.string.loyalty_dashboard_preparations_for_you),
                                                        style = AppTheme.typography.h5(color = AppTheme.colors.textPrimary),
                                                    )
                                                }
                                            }

                                            // The actions row is always shown, whatever the page,
                                            // and scrolls sideways inside the vertical scroll. Its
                                            // content padding lines up the first and last items
                                            // with the screen's horizontal padding.
                                            LazyRow(
                                                modifier = Modifier.padding(top = 25.dp),
                                                contentPadding = PaddingValues(
                                                    horizontal = AppTheme.dimensions.paddingHorizontal,
                                                    vertical = 0.dp
                                                ),
                                                horizontalArrangement = Arrangement.spacedBy(15.dp)
                                            ) {
                                                // One tile per entry in `state.loyaltyActions`. An
                                                // empty list leaves the row empty but keeps its 25
                                                // dp top padding.
                                                items(state.loyaltyActions) { loyaltyAction ->
                                                    Box(
                                                        modifier = Modifier
                                                            .clip(shape = RoundedCornerShape(10.dp))
                                                            .background(color = AppTheme.colors.loyaltyActionBg)
                                                            .cfmClickable(enabled = loyaltyAction.isClickable) {
                                                                // `launch` returns without waiting, so the
                                                                // sheet-hiding animation runs concurrently and
                                                                // `onLoyaltyActionClicked` is called before the
                                                                // sheet has finished closing.
                                                                coroutineScope.launch {
                                                                    // Hiding the sheet happens on every tap, even when
                                                                    // the sheet is already hidden.
                                                                    modalBottomSheetState.animateTo(ModalBottomSheetValue.Hidden)
                                                                }
                                                                // Tiles with `isClickable` false pass `enabled =
                                                                // false`, so this block is reached only for
                                                                // clickable actions.
                                                                onLoyaltyActionClicked(loyaltyAction)
                                                            },
                                                    ) {
                                                        // SpaceBetween pushes the title and caption apart
                                                        // within the tile's height.
                                                        Column(
                                                            modifier = Modifier.padding(10.dp),
                                                            verticalArrangement = Arrangement.SpaceBetween
                                                        ) {
                                                            // Takes a tenth of the height available to the tile
                                                            // column as a top offset.
                                                            Spacer(modifier = Modifier.fillMaxHeight(0.1f))
                                                            // Titles wrap to at most two lines, so long action
                                                            // names keep the tile height bounded.
                                                            Text(
                                                                text = loyaltyAction.title,
                                                                style = AppTheme.typography.subtitle2(
                                                                    color = if (loyaltyAction.isClickable && !loyaltyAction.isPointsPlus()) AppTheme.colors.textRed else AppTheme.colors.textPrimary
                                                                ),
                                                                maxLines = 2
                                                            )
                                                            // Fixed gap between title and caption.
                                                            Spacer(modifier = Modifier.size(12.dp))
                                                            // Colour rules are as follows. A clickable action
                                                            // that is not points-plus gets a red title, and any
                                                            // points-plus action gets the price colour on its
                                                            // caption. So a clickable points-plus action shows a
                                                            // primary-coloured title with a price-coloured
                                                            // caption.
                                                            Text(
                                                                text = loyaltyAction.getCaption(),
                                                                style = AppTheme.typography.body1(
                                                                    color = if (loyaltyAction.isPointsPlus()) AppTheme.colors.loyaltyActionPrice else AppTheme.colors.textPrimary
                                                                ),
                                                                maxLines = 1
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                            // The three FAQ callbacks are passed through
                                            // unchanged; this class adds no handling of its own.
                                            FAQ(
                                                modifier = Modifier.padding(top = 24.dp),
                                                onAboutClubClicked = onAboutClubClicked,
                                                onAccumulatePointsClicked = onAccumulatePointsClicked,
                                                onSpendPointsClicked = onSpendPointsClicked
                                            )
                                    }
                                }
                                // Sits outside the weighted scroll column, so it always stays
                                // visible at the bottom of the dashboard layout.
                                Column(
                                    modifier = Modifier.background(AppTheme.colors.background)
                                ) {
                                    // The divider marks where the scrolling content ends and the
                                    // pinned footer begins.
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = AppTheme.colors.loyaltyHorizontalDivider
                                    )
                                    // Calls `onClubClicked` directly, with no bottom sheet
                                    // handling, unlike the action tiles.
                                    CfmWidgetPrimaryButton(
                                        onClick = onClubClicked,
                                        text = stringResource(id = R.string.loyalty_dashboard_club_button),
                                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                                        shape = RoundedCornerShape(12.dp)
                                    )
                                }
                            }
                        }
                    }
                    // Emitted after the main Column, in whatever layout invoked this content, so
                    // its placement relative to the dashboard is decided by that parent. It does
                    // not replace the dashboard; both are composed when the flag is set.
                    if (state.showEmptyForm) {
                        // Takes no arguments, so nothing from `state` reaches it.
                        EmptyStab()
                    }
    }
}
