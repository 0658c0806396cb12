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
                                        // One page is composed per `cardsPageCount`, and paging
                                        // also changes which details block appears below.
                                        HorizontalPager(
                                            count = state.cardsPageCount,
                                            state = pagerState,
                                            modifier = Modifier.padding(top = 11.dp)
                                        ) { page ->
                                            // Page 0 shows the loyalty card and page 1 the bloodlust
                                            // card; the card height measured on page 0 sizes page 1.
                                            with(PagerPageContent(density, state, onCardClicked, cardHeight)) { invoke(page) }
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
                                                // The points with their burning-points chip, and the
                                                // level with its progress.
                                                with(LoyaltyPointsAndLevelContent(state, viewModel)) { Content() }
                                            }
                                            // Shown only on the second page. With three or more
                                            // pages, neither block is visible on the later pages
                                            // and the panel starts directly with the actions row.
                                            AnimatedVisibility(
                                                visible = pagerState.currentPage == 1,
                                                enter = fadeIn() + expandVertically(),
                                                exit = fadeOut() + shrinkVertically()
                                            ) {
                                                // The bloodlust club progress, shown only while its
                                                // model is present.
                                                with(LoyaltyBloodlustContent(state, onBloodlustClubClicked)) { Content() }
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
                                                items(state.loyaltyActions.size) { index ->
                                                    with(
                                                        LoyaltyActionsItemContent(
                                                            state.loyaltyActions,
                                                            coroutineScope,
                                                            modalBottomSheetState,
                                                            onLoyaltyActionClicked
                                                        )
                                                    ) {
                                                        Item(index)
                                                    }
                                                }
                                            }
                                            // The three FAQ callbacks are passed through
                                            // unchanged; this class adds no handling of its own.
                                            FAQ(
                                                modifier = Modifier.padding(top = 24.dp),
                                                onAboutClick = onAboutClubClicked,
                                                onAccumulatePointsClick = onAccumulatePointsClicked,
                                                onSpendPointsClick = onSpendPointsClicked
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
