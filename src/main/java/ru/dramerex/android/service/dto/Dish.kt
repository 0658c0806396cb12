/*
 * Maps one dish record from the JSON API onto an immutable Kotlin value. Gson fills each
 * constructor property from the key named in its @SerializedName, and @Expose marks every property
 * as eligible when the Gson instance is set to skip unannotated fields. The twenty properties up
 * to switchingOptions are typed non-null except description, and all later ones are nullable, so
 * callers must handle null for availability, special-menu, aero, delivery-mode and video data
 * rather than read absence as false. Being a data class, two dishes are equal only when all
 * fifty-four properties match, and copy() lets callers change single fields. Serializable lets a
 * Dish travel through Java serialization, which also needs every nested type it holds to be
 * serializable.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.search.DishAvailableInterval
import ru.dramerex.android.service.dto.search.RestaurantByDeliveryType

/**
 * Class that holds information about dish.
 *
 * @property pk ID of the dish.
 * @property name Dish name.
 * @property category List of category IDs.
 * @property tag List of tags associated with dish.
 * @property excludedTag List of tags that dish excludes.
 * @property price Dish price.
 * @property vat Percentage of sales taxes.
 * @property calories Amount of calories.
 * @property cookingTime Dish cooking time.
 * @property fats Amount of fats.
 * @property proteins Amount of proteins.
 * @property carbohydrates Amount of carbohydrates.
 * @property isWeightDish Indicates whether the dish is sold per weight.
 * @property weight Dish weight.
 * @property weightStr Dish weight as string.
 * @property sku SKU identifier.
 * @property restaurant List of restaurant IDs.
 * @property description Dish description.
 * @property additionalOptions List of additional options to the dish.
 * @property switchingOptions List of switching options may be applied to the dish.
 * @property weightNumericPart Numeric part of the dish weight.
 * @property weightStringPart String part of the dish weight.
 * @property composition List of strings describing dish composition.
 * @property compositionHtml Description of dish composition in html format.
 * @property additionalImages List of additional images related to the dish.
 * @property loyaltyExtraBonusPercent Extra loyalty bonus percent.
 * @property isAvailable Whether the dish is available.
 * @property isOutdated Whether the dish has become outdated.
 * @property isAvailableNow Whether the dish is available at the moment.
 * @property isOnStopList Whether the dish is on the stop list.
 * @property isInSpecialMenu Whether the dish is present in any of the special menus.
 * @property isOnlyInSpecial Whether the dish is available *only* in one or more special menus.
 * @property inWhichSpecialMenu List of special menus which contain the dish.
 * @property isInAeroMenu Whether the dish is present in aero menu.
 * @property isOnlyInAero Whether the dish is present only in aero menu.
 * @property inWhichAeroRestaurant List of aero restaurant IDs which hold the dish.
 * @property isOnlyInPhysicalRestaurant Whether the dish is present only in physical restaurants.
 * @property inWhichPhysicalRestaurant List of physical restaurant IDs which hold the dish.
 * @property whenItWillAvailable Interval when the dish will be available.
 * @property allergens List of allergen IDs.
 * @property restaurantByDeliveryType Restaurants grouped by delivery type.
 * @property restaurantByDeliveryTypeWoStopList Restaurants grouped by delivery type, without stop list.
 * @property isFast Whether the dish is marked 'fast' or 'quick'.
 * @property left The number of the dish remaining.
 * @property isAvailableForDelivery Whether the dish may be delivered.
 * @property isAvailableForTakeaway Whether the dish may be picked-up.
 * @property isAvailableForEatInRestaurant Whether the dish may be eaten in restaurant.
 * @property slotId Slot id of the dish availability.
 */
data class Dish(
    @Expose @SerializedName("pk") val pk: Int,
    @Expose @SerializedName("name") val name: String,

    @Expose @SerializedName("category") val category: List<Int>,
    @Expose @SerializedName("tag") val tag: List<String>,
    @Expose @SerializedName("excluded_tag") val excludedTag: List<String>,
    @Expose @SerializedName("price") val price: Int,
    @Expose @SerializedName("vat") val vat: Int,
    @Expose @SerializedName("calories") val calories: Int,
    @Expose @SerializedName("cooking_time") val cookingTime: Int,
    @Expose @SerializedName("fats") val fats: Int,
    @Expose @SerializedName("proteins") val proteins: Int,
    @Expose @SerializedName("carbohydrates") val carbohydrates: Int,
    @Expose @SerializedName("is_weight_dish") val isWeightDish: Boolean,
    @Expose @SerializedName("weight") val weight: Int,
    @Expose @SerializedName("weight_str") val weightStr: String,
    @Expose @SerializedName("sku") val sku: Int,
    @Expose @SerializedName("restaurant") val restaurant: List<Int>,
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("additional_options") val additionalOptions: List<AdditionalOptions>,
    @Expose @SerializedName("switching_options") val switchingOptions: List<AdditionalOptions>,
    @Expose @SerializedName("weight_numeric_part") val weightNumericPart: Double?,
    @Expose @SerializedName("weight_string_part") val weightStringPart: String?,
    @Expose @SerializedName("composition") val composition: List<String>?,
    @Expose @SerializedName("dish_composition_html") val compositionHtml: String?,
    @Expose @SerializedName("additional_images") val additionalImages: List<AdditionalImages>?,
    @Expose @SerializedName("loyalty_extra_bonus_percent") val loyaltyExtraBonusPercent: Int?,
    @Expose @SerializedName("is_available") val isAvailable: Boolean?,
    @Expose @SerializedName("is_outdated") val isOutdated: Boolean?,
    @Expose @SerializedName("is_available_now") val isAvailableNow: Boolean?,
    @Expose @SerializedName("is_on_stop_list") val isOnStopList: Boolean?,
    @Expose @SerializedName("is_in_special_menu") val isInSpecialMenu: Boolean?,
    @Expose @SerializedName("is_only_in_special") val isOnlyInSpecial: Boolean?,
    @Expose @SerializedName("in_which_special_menu") val inWhichSpecialMenu: List<SpecialMenuEventResponse>?,
    @Expose @SerializedName("is_in_aero_menu") val isInAeroMenu: Boolean?,
    @Expose @SerializedName("is_only_in_aero") val isOnlyInAero: Boolean?,
    @Expose @SerializedName("in_which_aero_restaurant") val inWhichAeroRestaurant: List<Int>?,
    @Expose @SerializedName("is_only_in_physical_restaurant") val isOnlyInPhysicalRestaurant: Boolean?,
    @Expose @SerializedName("in_which_physical_restaurant") val inWhichPhysicalRestaurant: List<Int>?,
    @Expose @SerializedName("when_it_will_available") val whenItWillAvailable: DishAvailableInterval?,
    @Expose @SerializedName("allergens") val allergens: List<Int>?,
    @Expose @SerializedName("restaurant_by_delivery_type") val restaurantByDeliveryType: RestaurantByDeliveryType?,
    @Expose @SerializedName("restaurant_by_delivery_type_wo_stop_list") val restaurantByDeliveryTypeWoStopList: RestaurantByDeliveryType?,
    @Expose @SerializedName("is_fast") val isFast: Boolean?,
    @Expose @SerializedName("left") val left: Int?,
    @Expose @SerializedName("is_available_for_delivery") val isAvailableForDelivery: Boolean?,
    @Expose @SerializedName("is_available_for_takeaway") val isAvailableForTakeaway: Boolean?,
    @Expose @SerializedName("is_available_for_eat_in_a_restaurant") val isAvailableForEatInRestaurant: Boolean?,
    @Expose @SerializedName("slot_id") val slotId: String?,
    @Expose @SerializedName("cart_videos") val cartVideos: List<DishCartVideo>?,
    @Expose @SerializedName("cart_videos_available") val cartVideosAvailable: Boolean?,
    @Expose @SerializedName("menu_video_url") val menuVideoUrl: String?,
    @Expose @SerializedName("menu_video_available") val menuVideoAvailable: Boolean?,
    @Expose @SerializedName("is_virtual_dish") val isVirtualDish: Boolean?,
    @Expose @SerializedName("show_video_ab") val showVideoAb: Boolean?,
) : Serializable {

    // Reports whether the dish carries any modifiers, counting additional options and switching
    // options together, and either list being non-empty is enough. For example, a dish with no
    // additional options but two switching options returns true, while stubDish, built with both
    // lists empty, returns false. Only list emptiness is read, not the option contents, so any
    // entry at all in either list makes the result true.
    val isContainsModifiers: Boolean
        get() = additionalOptions.isNotEmpty() || switchingOptions.isNotEmpty()

    // Holds one shared placeholder instance. All properties are val and the lists come from
    // emptyList(), which is read-only, so sharing the single object among callers cannot carry
    // changes from one to another.
    companion object {
        // Arguments are positional, so they must follow the constructor order exactly. pk gets -1,
        // name and weightStr get empty strings, the nine non-null numeric fields get 0, and
        // isWeightDish gets false. The six non-null lists get emptyList(), and description plus
        // every property after switchingOptions gets null. Adding, removing or reordering a
        // constructor property means updating this call in step. A shift that still type-checks,
        // such as between two adjacent Int fields, would compile with values landing in the wrong
        // property. Equality with stubDish is data-class equality, so it holds only for a dish
        // whose every property matches these values, not just its pk.
        val stubDish = Dish(
            -1,
            "",
            emptyList(),
            emptyList(),
            emptyList(),
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            false,
            0,
            "",
            0,
            emptyList(),
            null,
            emptyList(),
            emptyList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
