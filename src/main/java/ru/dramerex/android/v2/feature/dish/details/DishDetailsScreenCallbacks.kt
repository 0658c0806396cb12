package ru.dramerex.android.v2.feature.dish.details

import ru.dramerex.android.service.dto.CartItemResponse

/**
 * Обработчики интеракций с UI.
 */
internal data class DishDetailsScreenCallbacks(
    val onDialogDismissed: () -> Unit = {},
    val showSignInScreen: () -> Unit = {},
    val onFavoriteClicked: () -> Unit = {},
    val onShareClicked: () -> Unit = {},
    val onGalleryClicked: () -> Unit = {},
    val onSpecialMenuCategoryClicked: (categoryId: Int) -> Unit = {},
    val onScrollAtTopChanged: (scrolledAtTop: Boolean) -> Unit = {},
    val onAddToCartClicked: () -> Unit = {},
    val onCartClicked: () -> Unit = {},
    val onPlusClicked: () -> Unit = {},
    val onReplaceDishClicked: (CartItemResponse) -> Unit = {},
    val onOptionButtonClicked: () -> Unit = {},
)
