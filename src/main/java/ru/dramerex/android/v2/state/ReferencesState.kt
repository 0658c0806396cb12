/*
 * Holds the app's reference data as one immutable snapshot: restaurants, allergens, categories,
 * loyalty levels, special menu events, airport restaurants, schedules, NSPK members, tag groups
 * and stories. Each list has its own loaded flag. A new state comes from copy() with the changed
 * fields, so readers never see a half-updated value. The throwable field carries an error
 * alongside whatever data is already present.
 */
package ru.dramerex.android.v2.state

import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Allergen
import ru.dramerex.android.service.dto.CategoryResponse
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.Story

/**
 * Every list starts empty and every flag false, so a default instance means nothing has loaded
 * yet. An empty list cannot tell "not yet fetched" from "fetched with no items". Only its matching
 * is...Loaded flag settles that. Setting a list without its flag, or the reverse, breaks that
 * pairing.
 */
data class ReferencesState(
    val isFirstLoadSuccessfully: Boolean = false,
    val restaurants: List<Restaurant> = emptyList(),
    val isRestaurantsLoaded: Boolean = false,
    val allergens: List<Allergen> = emptyList(),
    val isAllergensLoaded: Boolean = false,
    val categories: List<CategoryResponse> = emptyList(),
    val loyaltyLevels: List<LoyaltyLevel> = emptyList(),
    val isCategoriesLoaded: Boolean = false,
    val specialMenuEvents: List<SpecialMenuEventResponse> = emptyList(),
    val isSpecialMenuEventsLoaded: Boolean = false,
    val airportRestaurants: List<Restaurant> = emptyList(),
    val isAirportRestaurantsLoaded: Boolean = false,
    val restaurantSchedule: List<RestaurantScheduleResponse> = emptyList(),
    val isRestaurantScheduleLoaded: Boolean = false,
    val nspkMembers: List<NSPKMember> = emptyList(),
    val isNspkMembersLoaded: Boolean = false,

    val tagGroups: List<TagGroupResponse> = emptyList(),
    val isTagGroupsLoaded: Boolean = false,

    val isLoyaltyLevelsLoaded: Boolean = false,

    val stories: List<Story> = emptyList(),
    val isStoriesLoaded: Boolean = false,

    val throwable: Throwable? = null
)
