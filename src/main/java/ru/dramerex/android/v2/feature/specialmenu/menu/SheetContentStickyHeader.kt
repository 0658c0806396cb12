/*
 * Builds the top part of the special-menu sheet: a lazy list whose only entry is a sticky header
 * with the delivery bar, optional category notes and link, the category filter row and an animated
 * search field. The header reads everything from SpecialMenuMenuScreenState and sends user actions
 * back to the view model, and it reports its own laid-out height to the view model. The shared
 * isStickyHeaderAtTop flag switches the look between a rounded sheet edge and a flat full-width
 * bar. When the user is not authorized, delivery actions are handed to showSignUpScreen as
 * deferred callbacks instead of running at once.
 */
package ru.dramerex.android.v2.feature.specialmenu.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.DeliveryInfoView
import ru.dramerex.android.v2.feature.dashboard.menu.widgets.DashboardMenuFilterItem

/**
 * stickyHeader is an experimental foundation API, so the opt-in is needed here.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SheetContent(
    viewModel: SpecialMenuMenuScreenViewModel,
    state: SpecialMenuMenuScreenState,
    isStickyHeaderAtTop: State<Boolean>,
    lazyListState: LazyListState,
    showSignUpScreen: (() -> Unit) -> Unit,
    onChatClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onLinkClicked: (String) -> Unit,
) {
    // Clip comes before background so the background is cut to the 40dp rounded top corners. Once
    // the header reaches the top, the clip is dropped and the edge becomes square.
    LazyColumn(
        modifier = Modifier
            .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
            .background(AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimensions.paddingLittle),
        state = lazyListState
    ) {
        stickyHeader {
            // onGloballyPositioned sits before padding in the chain, so the reported height
            // includes the 10dp top padding and every child below. It fires again after any
            // relayout, including while the search field animates.
            Column(
                modifier = Modifier
                    .then(if (isStickyHeaderAtTop.value) Modifier else Modifier.clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)))
                    .background(AppTheme.colors.background)
                    .onGloballyPositioned { coordinates ->
                        viewModel.updateStickyHeaderHeight(coordinates.size.height)
                    }
                    .padding(top = 10.dp),
            ) {
                // Status bar inset padding is added only while the header is at the top, because
                // only then does it sit under the status bar. isExpanded follows the same flag.
                DeliveryInfoView(
                    modifier = Modifier
                        .then(
                            if (isStickyHeaderAtTop.value) Modifier.padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                            else Modifier
                        ),
                    data = state.deliveryTypeModel,
                    isLoading = state.isScreenStateLoading,
                    needShowChatIcon = state.isNeedToShowChatIcon,
                    isExpanded = isStickyHeaderAtTop.value,
                    needDisplayStatuses = true,
                    onChangeDelivery = { deliveryType ->
                        if (viewModel.isAuthorized) {
                            // An authorized user gets the delivery type change applied at once.
                            viewModel.changeDeliveryType(deliveryType)
                        } else {
                            // Otherwise the same change is wrapped in a lambda and passed to
                            // showSignUpScreen, which decides whether it runs.
                            showSignUpScreen { viewModel.changeDeliveryType(deliveryType) }
                        }
                    },
                    onShowDeliveryTypeChooser = { _ ->
                        if (viewModel.isAuthorized) {
                            viewModel.updateDeliveryScreenVisibility(true)
                        } else {
                            // This uses the same gating as onChangeDelivery, but it opens the
                            // delivery chooser instead of changing the type.
                            showSignUpScreen { viewModel.updateDeliveryScreenVisibility(true) }
                        }
                    },
                    onChatClicked = { onChatClicked() },
                    onBackClicked = { onBackClicked() },
                )
                // A null category or null delay counts as 0, so the description shows only for a
                // positive delay. For example, a delay of 0 or null hides it.
                if ((state.specialMenuCategory?.delay ?: 0) > 0) {
                    CategoryMenuDescription(time = state.specialMenuCategory?.delay ?: 0)
                }
                // The comparison with true treats a null category as false.
                if (state.specialMenuCategory?.isShowExternalUrl == true) {
                    // A missing title shows as an empty string. A tap does nothing when
                    // externalUrl is null.
                    CategoryLinkView(
                        title = state.specialMenuCategory?.externalUrlTitle ?: "",
                        onLinkClicked = {
                            state.specialMenuCategory?.externalUrl?.also { onLinkClicked(it) }
                        }
                    )
                }
                // The address action opens the search field through
                // updateSearchFieldVisibility(true) rather than changing an address.
                DashboardMenuFilterItem(
                    categoriesState = state.categories,
                    activeCategory = state.activeCategory,
                    totalFilterCount = state.filterBadgeCount,
                    isMenuLoading = state.isMenuLoading,
                    onSelectAddressClicked = { viewModel.updateSearchFieldVisibility(true) },
                    onFilterClicked = { viewModel.onDishFiltersClicked() },
                    onCategoryClicked = { category ->
                        viewModel.updateVisibleCategory(category, true)
                    }
                )

                // The search field fades and expands vertically inside the header column, so the
                // header's reported height changes with it.
                AnimatedVisibility(
                    visible = state.showSearchField,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically(),
                ) {
                    SearchField(
                        searchQuery = state.searchQuery,
                        isSearchLoading = state.isSearchLoading,
                        onSearchRequested = { viewModel.searchDish(it) }
                    )
                }
            }
        }
    }
}
