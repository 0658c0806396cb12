/*
 * Holds one immutable snapshot of everything the dish details screen renders: loading and error
 * status, the dish and its media, cart and compliment context, names and subtitles, option choices
 * with a comment, nutrition summary, button state and bottom sheet flags. Every field has a
 * default, so an empty constructor call gives a valid initial state. Because it is a data class, a
 * new state comes from copy() with only the changed fields, and equality compares all fields.
 */
package ru.dramerex.android.v2.feature.dish.details

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressRestaurant
import ru.dramerex.android.feature.dish.details.dialog.DishProvider
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.AdditionalOptions
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType
import ru.dramerex.android.v2.feature.dish.details.buttons.DishCardButtonsViewState
import ru.dramerex.android.v2.feature.dish.details.buttons.defaultDishCardButtonsViewState
import ru.dramerex.android.v2.feature.dish.details.pager.DishMedia
import ru.dramerex.android.v2.feature.dish.virtual.VirtualDishBottomSheetModel

/**
 * Nullable fields such as dish, error or complimentId mean the value is absent, while lists start
 * empty rather than null. The class enforces no link between fields: selectedSwitchingOption need
 * not be in switchingOptions, and selectedAdditionalOptions need not be a subset of
 * additionalOptions. Some defaults are not neutral: isFavorite starts true, areActionsVisible and
 * isCommentBlocVisible start true, and buttonsHeight starts at 80.dp while screenHeight starts at
 * 0.dp. Default expressions run on every construction that omits them, so
 * VirtualDishBottomSheetModel(null) is called afresh each time, while the buttons state is the
 * shared defaultDishCardButtonsViewState.
 */
data class DishDetailsScreenState(
    val error: String? = null,
    val isLoading: Boolean = false,
    val screenHeight: Dp = 0.dp,

    val dish: Dish? = null,
    val dishProvider: DishProvider? = null,
    val dishMedia: List<DishMedia> = emptyList(),
    val cartType: CartType = CartType.REGULAR,
    val specialCategoryId: Int? = null,
    val searchString: String? = null,
    val openedFromMenuCategory: String? = null,
    val complimentId: Int? = null,
    val complimentPrice: Int? = null,
    val isAddedCompliment: Boolean = false,
    val isInComplimentCart: Boolean = false,
    val openedFromCategory: String? = null,
    val areActionsVisible: Boolean = true,

    val screenMode: DramerexMode = DramerexMode.Regular,
    val forceDialogDismissed: Boolean = false,

    val cardState: DishDetailsCardState = DishDetailsCardState.Default,
    val isFavorite: Boolean = true,
    val dishName: String = "",
    val subtitle1: String = "",
    val subtitle2: String = "",
    val left: String = "",

    val specialMenuCategories: List<SpecialMenuEventResponse> = emptyList(),

    val dishDescription: String? = null,

    val switchingOptions: List<AdditionalOptions> = emptyList(),
    val selectedSwitchingOption: AdditionalOptions? = null,
    val additionalOptions: List<AdditionalOptions> = emptyList(),
    val selectedAdditionalOptions: List<AdditionalOptions> = emptyList(),
    val comment: String = "",
    val isCommentBlocVisible: Boolean = true,

    val dishSummary: List<Pair<String, String>> = emptyList(),
    val allergens: String = "",

    val buttonsState: DishCardButtonsViewState = defaultDishCardButtonsViewState,

    val deliveryRestaurantsList: List<AddressRestaurant> = emptyList(),

    val showVirtualDishModal: Boolean = false,
    val virtualDishModalModel: VirtualDishBottomSheetModel = VirtualDishBottomSheetModel(null),

    val buttonsHeight: Dp = 80.dp,

    val showDishCompositionBottomSheet: Boolean = false,

    val menuType: MenuType = MenuType.Default,
    val appSection: AppSection? = null,
)
