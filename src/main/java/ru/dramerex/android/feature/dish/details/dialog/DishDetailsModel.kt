/*
 * Carries the inputs for a dish details dialog: the dish source, whether actions show, compliment
 * pricing and flags, the menu type and the analytics section.
 */
package ru.dramerex.android.feature.dish.details.dialog

import java.io.Serializable
import ru.dramerex.android.core.analytics.AppSection
import ru.dramerex.android.feature.cart.di.CartTypeModel
import ru.dramerex.android.v2.feature.dashboard.menu.mapper.MenuType

/**
 * Because this is a Serializable data class, every property must also be serializable for the
 * model to be written out.
 */
data class DishDetailsModel(
    val dishProvider: DishProvider,
    val areActionsVisible: Boolean,
    val searchString: String? = null,
    val cartTypeModel: CartTypeModel,
    val complimentId: Int? = null,
    val complimentPrice: Int? = null,
    val isAddedCompliment: Boolean = false,
    val isNeedToOpenComplimentsTypeTwoBottomsheetWhenDismiss: Boolean = false,
    val isMoreDetailsActive: Boolean = false,
    val isOpenFromFavoriteDishes: Boolean = false,
    val openedFromCategory: String? = null,
    val menuType: MenuType = MenuType.Default,
    val isInComplimentCart: Boolean = false,
    val appSection: AppSection,
) : Serializable
