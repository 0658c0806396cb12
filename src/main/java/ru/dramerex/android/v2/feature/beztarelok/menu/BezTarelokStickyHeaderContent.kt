/*
 * Renders the sticky header of the BezTarelok menu list: a delivery-info bar above a category and
 * filter strip, both in one column painted with the theme background. Whether the header is pinned
 * (isStickyHeaderAtTop) decides its shape: when pinned it loses its rounded top corners and pushes
 * the delivery bar below the status bar. On every layout its measured height is sent to the view
 * model. Delivery clicks check viewModel.isAuthorized() and, for a signed-out user, hand the
 * action to showSignUpScreen instead; category, filter and search clicks go straight to view-model
 * methods.
 */
package ru.dramerex.android.v2.feature.beztarelok.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp


import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.DeliveryInfoView
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem

/**
 * Holds the menu state, the pinned flag and the screen callbacks; the sticky header item calls an
 * instance with its item scope and index.
 */
internal class BezTarelokStickyHeaderContent(
    private val viewModel: BezTarelokMenuScreenViewModel,
    private val isStickyHeaderAtTop: State<Boolean>,
    private val state: BezTarelokMenuState,
    private val showSignUpScreen: ((() -> Unit) -> Unit),
    private val onChatClicked: () -> Unit,
    private val onSearchClicked: () -> Unit,
) {

    /**
     * None of the parameters is read; the Int named state shadows the class property, which is why
     * the body reads the menu state as this@BezTarelokStickyHeaderContent.state.
     */
    @Composable
    operator fun invoke(item: LazyItemScope, state: Int) {
        // Clip comes before background so the colour fills only the rounded shape (40.dp top
        // corners when not pinned). onGloballyPositioned sits before padding, so the reported
        // pixel height includes the 10.dp top padding.
        Column(
            modifier = Modifier
                .then(
                    if (isStickyHeaderAtTop.value) Modifier
                    else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                )
                .background(AppTheme.colors.background)
                .onGloballyPositioned { layoutCoordinates ->
                    viewModel.updateStickyHeaderHeight(layoutCoordinates.size.height)
                }
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both delivery actions run directly when authorized, otherwise after sign-up
            val deliveryInfo = remember(viewModel, showSignUpScreen) {
                { deliveryType: DeliveryType ->
                    val deliveryInfo = {
                        viewModel.updateDeliveryScreenVisibility(true)
                    }
                    // Authorization is checked when the click happens, not when the lambda is
                    // remembered, so a sign-in between recompositions takes effect on the next
                    // tap.
                    if (viewModel.isAuthorized()) {
                        deliveryInfo()
                    } else {
                        // The same action is passed to the sign-up flow so it can run afterwards.
                        showSignUpScreen(deliveryInfo)
                    }
                }
            }
            // remember keeps one lambda instance across recompositions until viewModel or
            // showSignUpScreen changes; the delivery type comes from the click.
            val deliveryTypeChange = remember(viewModel, showSignUpScreen) {
                { deliveryType: DeliveryType ->
                    val changeDeliveryType = {
                        viewModel.changeDeliveryType(deliveryType)
                    }
                    if (viewModel.isAuthorized()) {
                        changeDeliveryType()
                    } else {
                        // For example, a signed-out user picking another delivery type sees
                        // sign-up first, and the type changes only when the flow runs the passed
                        // action.
                        showSignUpScreen(changeDeliveryType)
                    }
                }
            }
            DeliveryInfoView(
                modifier = Modifier.then(
                    if (isStickyHeaderAtTop.value) {
                        // Top padding equal to the status-bar inset applies only while pinned, so
                        // the bar is not drawn under the status bar.
                        Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    } else {
                        Modifier
                    }
                ),
                deliveryModel = this@BezTarelokStickyHeaderContent.state.deliveryTypeModel,
                isLoaded = isStickyHeaderAtTop.value,
                mode = DramerexMode.BezTarelok,
                showChat = this@BezTarelokStickyHeaderContent.state.isNeedToShowChatIcon,
                onSelect = deliveryTypeChange,
                onCardClick = deliveryInfo,
                onChatClick = onChatClicked
            )

            val onFilterClick = remember(viewModel) {
                {
                    viewModel.onDishFiltersClicked()
                }
            }

            val onDishSelected = remember(viewModel) {
                { category: String ->
                    viewModel.updateVisibleCategory(category, needToScrollToActiveCategory = true)
                }
            }

            val onDishSearch = remember(viewModel, onSearchClicked) {
                {
                    // The search click is tracked before the screen callback runs.
                    viewModel.trackSearchClick()
                    onSearchClicked()
                }
            }

            DashboardMenuFilterItem(
                modifier = Modifier.background(AppTheme.colors.background),
                categories = this@BezTarelokStickyHeaderContent.state.categories,
                activeCategory = this@BezTarelokStickyHeaderContent.state.activeCategory,
                badge = this@BezTarelokStickyHeaderContent.state.filterBadgeCount,
                isLoading = this@BezTarelokStickyHeaderContent.state.isMenuLoading,
                mode = DramerexMode.BezTarelok,
                onSearchClick = onDishSearch,
                onFilterClick = onFilterClick,
                onCategoryClicked = onDishSelected
            )
        }
    }
}
