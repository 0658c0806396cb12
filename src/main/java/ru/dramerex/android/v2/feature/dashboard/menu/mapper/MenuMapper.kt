/*
 * Turns the raw restaurant menu into the dashboard's scrolling list of category titles and dish
 * pairs, plus the matching filter chips. getMenuPairItems is the entry point: it prepends a
 * favourites category built from preferred dishes, then runs mapCategoryMenu. mapCategoryMenu maps
 * every dish against the stored cart and mixes cart dishes into the flow, and mapMenuState
 * flattens the result into rows. mapCategoryMenuForVideo picks video dishes per category, and its
 * map has the shape getMenuPairItems accepts as videoForDishes.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.mapper

import javax.inject.Inject
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.dashboard.fragment.menu.customview.recyclerview.FilterViewCategoryModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.mapper.DishResponseMapper
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.DramerexMode
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.calculateLastCartItemBySkuCount
import ru.dramerex.android.service.dto.calculateTotalCountForSku
import ru.dramerex.android.v2.feature.dashboard.menu.models.MenuItem
import ru.dramerex.android.v2.feature.dashboard.menu.usecase.CartUseCase
import ru.dramerex.android.v2.state.OrderPresetsInteractor
import ru.dramerex.android.v2.state.calculateItemCountBySkuCount

class MenuMapper @Inject constructor(
    private val dishResponseMapper: DishResponseMapper,
    private val cartUseCase: CartUseCase,
    private val orderPresetsInteractor: OrderPresetsInteractor,
) {
    private fun mapCategoryMenu(
        menu: List<DishResponse>,
        deliveryType: DeliveryType?,
        cartType: CartType,
        isCartButtonEnabled: Boolean,
        videoForDishes: Map<Int, DishVideoInfo>,
        menuType: MenuType = MenuType.Default,
        showCartItems: Boolean = false,
    ): List<CategoryMenu> {
        // The cart is read once per mapping; with no stored cart, item counts are null and every
        // dish counts zero in the cart for stock checks.
        val cartState = cartUseCase.getCartFromStorage(cartType)
        val cartItems = cartState?.items

        // Cart dishes are mixed in only when showCartItems is set; otherwise the iterator below is
        // empty and nothing extra is inserted.
        val favoriteItems = when {
            showCartItems -> cartItems?.mapNotNull { it.dish } ?: emptyList()
            else -> emptyList()
        }
        // Flattened over all categories so a cart dish can be swapped for the menu's own copy with
        // the same sku.
        val flatMenu = menu.flatMap { it.dishes }

        // Cart dishes are inserted after the 1st, 12th, 23rd... dish, counted over the whole menu
        var favoriteIterator = 1
        val favoriteIterator2 = favoriteItems.iterator()
        // Counts menu dishes only, never inserted cart dishes, and is not reset per category, so
        // insertion positions run across category boundaries.
        var mappedCount = 0

        return menu.map { categoryItem ->
            val dishes = mutableListOf<DishItemModel>()
            // A dish is in stock when it has no left limit or the cart holds fewer than left of
            // its sku: left 3 with 3 in the cart gives false, and with no cart 0 < 3 gives true.
            // Its video shows only when the picked video's categoryId is this category, so the
            // same dish elsewhere plays none. The outdated label is hidden in OrderPreset mode.
            categoryItem.dishes.forEach { dish ->
                dishes.add(
                    dishResponseMapper.map(
                        dish = dish,
                        countInCart = when (menuType) {
                            // Default shows the cart quantity for the sku, ReplaceDish shows none,
                            // and OrderPreset reads the count from the temporary preset instead of
                            // the cart.
                            MenuType.Default -> cartState?.let {
                                it.calculateLastCartItemBySkuCount(dish.sku)
                            }
                            MenuType.ReplaceDish -> null
                            MenuType.OrderPreset -> orderPresetsInteractor.state.temporaryOrderPreset.calculateItemCountBySkuCount(
                                dish.sku,
                            )
                        },
                        isCartButtonEnabled = isCartButtonEnabled,
                        mode = when (cartType) {
                            CartType.BEZ_TARELOK -> DramerexMode.BezTarelok
                            else -> DramerexMode.Regular
                        },
                        deliveryType = deliveryType,
                        showAvailableOutdatedLabel = menuType != MenuType.OrderPreset,
                        hasRemaining = dish.left?.let { count ->
                            (cartState?.calculateTotalCountForSku(dish.sku) ?: 0) < count
                        } ?: true,
                        videoUrl = videoForDishes[dish.sku]?.takeIf { categoryItem.pk == it.categoryId }?.videoUrl,
                        isReplacementDish = menuType == MenuType.ReplaceDish,
                    ),
                )
                // Counted after the add, so a cart dish lands directly after the menu dish that
                // reached the target; with the target at 1, the first cart dish follows the first
                // menu dish.
                mappedCount++

                if (favoriteIterator2.hasNext() && mappedCount == favoriteIterator) {
                    favoriteIterator2.next().apply {
                        // Prefers the menu's copy of the dish, matched by sku, so stock comes from
                        // the menu; the cart's own dish is used only when the sku is not on this
                        // menu.
                        val existingDish = flatMenu.find { it.sku == sku } ?: this
                        dishes.add(
                            dishResponseMapper.map(
                                dish = existingDish,
                                isCartButtonEnabled = isCartButtonEnabled,
                                mode = when (cartType) {
                                    CartType.BEZ_TARELOK -> DramerexMode.BezTarelok
                                    else -> DramerexMode.Regular
                                },
                                deliveryType = deliveryType,
                                showAvailableOutdatedLabel = true,
                                isCartItem = true,
                                hasRemaining = existingDish.left?.let { count ->
                                    (cartState?.calculateTotalCountForSku(existingDish.sku) ?: 0) < count
                                } ?: true,
                                countInCart = cartState?.let {
                                    // Inserted cart dishes always show the cart button and the
                                    // cart count, whatever menuType is, and never carry a video.
                                    it.calculateLastCartItemBySkuCount(existingDish.sku)
                                },
                                videoUrl = null,
                                isReplacementDish = false,
                            ),
                        )
                        // The next insertion waits for eleven more menu dishes; cart dishes still
                        // left when the menu runs out are not shown.
                        favoriteIterator += 11
                    }
                }
            }

            // Categories keep their pk as id, so the favourites category comes out with id -1.
            CategoryMenu(
                categoryId = categoryItem.pk,
                categoryName = categoryItem.name,
                dishes = dishes,
            )
        }
    }

    /**
     * Each category becomes a title followed by its dishes in twos; an odd count leaves second
     * null in the last pair, e.g. five dishes give three pairs, and an empty category yields only
     * its title.
     */
    fun mapMenuState(list: List<CategoryMenu>): List<MenuItem> {
        val result = arrayListOf<MenuItem>()

        list.forEach { categoryMenu ->
            val menu = listOf<MenuItem>(
                MenuItem.CategoryTitleItem(
                    id = categoryMenu.categoryId,
                    name = categoryMenu.categoryName,
                ),
            ) + categoryMenu.dishes.chunked(2).map {
                MenuItem.DishPairItem(
                    categoryId = categoryMenu.categoryId,
                    firstItem = it.first(),
                    secondItem = it.getOrNull(1),
                )
            }
            result.addAll(menu)
        }
        return result
    }

    fun getMenuPairItems(
        dishes: List<DishResponse>,
        preferredDishes: List<Dish>,
        categories: List<FilterViewCategoryModel>,
        deliveryType: DeliveryType?,
        cartType: CartType,
        isCartButtonEnabled: Boolean = true,
        videoForDishes: Map<Int, DishVideoInfo> = emptyMap(),
        menuType: MenuType = MenuType.Default,
        showCartItems: Boolean = false,
    ): Triple<List<MenuItem>, List<FilterViewCategoryModel>, Int> {
        // Uses the same -1 id as the favourites DishResponse below, so the chip and the category
        // title share one id.
        val tempMenuCategory = FilterViewCategoryModel(-1, "Избранное", false)
        // Keeps menu dishes whose pk matches a preferred dish, so they carry the menu's data;
        // distinctBy drops copies listed in several categories. The stable sort puts available
        // dishes first in menu order, then unavailable ones, then those with null availability.
        val favoriteWithMenuData = dishes.flatMap {
            it.dishes
        }.filter { dish ->
            preferredDishes.any { dish.pk == it.pk }
        }.distinctBy { it.pk }.sortedByDescending { it.isAvailable }

        val favoriteDishResponse = DishResponse(
            pk = -1,
            name = "Избранное",
            dishes = favoriteWithMenuData,
        )

        // Favourite dishes also stay in their own categories, so they appear twice and both copies
        // count toward the cart-insertion positions.
        val finalDishList = if (favoriteWithMenuData.isEmpty()) {
            dishes
        } else {
            listOf(favoriteDishResponse) + dishes
        }

        val filterCategories = buildList {
            addAll(elements = categories)
            // Follows the same emptiness test as finalDishList, so chips and categories stay in
            // step.
            when (favoriteWithMenuData.isNotEmpty()) {
                true -> {
                    add(index = 0, element = tempMenuCategory)
                }
                false -> Unit
            }
        }
        val mappedMenu = mapCategoryMenu(
            menu = finalDishList,
            deliveryType = deliveryType,
            cartType = cartType,
            showCartItems = showCartItems,
            isCartButtonEnabled = isCartButtonEnabled,
            videoForDishes = videoForDishes,
            menuType = menuType,
        )

        // The third value is the number of favourite dishes, zero when no favourites category was
        // added.
        return Triple(
            mapMenuState(mappedMenu),
            filterCategories,
            favoriteWithMenuData.size,
        )
    }

    // Picks one video dish per window of six, then skips a random 10..15 dishes before the next window
    fun mapCategoryMenuForVideo(menu: List<DishResponse>): Map<Int, DishVideoInfo> = try {
        val result = mutableMapOf<Int, DishVideoInfo>()

        // Each category is scanned on its own with a fresh random gap; the first window always
        // starts at its first dish, and the gap applies only after a pick.
        for (item in menu) {
            val dishes = item.dishes
            var lastIndex = (10..15).random().toInt()

            var i = 0

            while (i < dishes.size) {
                val paired = dishes.subList(
                    i,
                    minOf(i + 6, dishes.size),
                )
                // A dish qualifies only with a non-blank video url, menuVideoAvailable and
                // showVideoAb both true, and isDishAvailable passing; the blank check is what
                // makes the !! below hold.
                val randomVideo = paired.filter {
                    it.menuVideoUrl.isNullOrBlank().not() &&
                    it.menuVideoAvailable == true &&
                            isDishAvailable(it) &&
                            it.showVideoAb == true
                }.randomOrNull()

                if (randomVideo == null) {
                    // No candidate in this window, so the scan moves to the next six dishes
                    // without a gap.
                    i += 6
                    continue
                }
                // Keyed by sku, so a dish picked in two categories keeps the later category, and
                // mapCategoryMenu then shows its video only there.
                result[randomVideo.sku] = DishVideoInfo(
                    sku = randomVideo.sku,
                    videoUrl = randomVideo.menuVideoUrl!!,
                    categoryId = item.pk,
                )

                // find returns the first dish in the window with that sku, which is the pick's own
                // position unless the window repeats the sku.
                val pairItem = paired.find { it.sku == randomVideo.sku }!!
                val targetIndexInPairedList = paired.indexOf(pairItem)
                // Resumes past the picked dish plus the gap, e.g. a pick at position 2 of a window
                // starting at 0 with gap 12 gives i = 0 + 3 + 12 = 15.
                i += (targetIndexInPairedList + 1) + lastIndex
                lastIndex = (10..15).random().toInt()
            }
        }

        result
    } catch (e: Throwable) {
        // Any exception discards the whole map, so no dish gets a video.
        emptyMap()
    }

    /**
     * A missing isAvailable counts as available, and a missing isOutdated as not outdated.
     */
    private fun isDishAvailable(
        dish: Dish,
    ): Boolean = (dish.isAvailable ?: true) && (dish.isOutdated != true)
}
