/*
 * Declares reference-data reads under the refs path. Each one is a parameterless suspend GET that
 * decodes a list into the given type. None takes arguments, so this interface offers no filtering;
 * a non-2xx status throws.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET

import ru.dramerex.android.feature.compliments.service.DishSelection
import ru.dramerex.android.feature.dashboard.fragment.menu.service.TagGroupResponse
import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoayltyAppointmentType
import ru.dramerex.android.feature.orderpayment.service.NSPKMember
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.feature.restaurant.pick.service.RestaurantScheduleResponse
import ru.dramerex.android.feature.specialmenu.event.service.SpecialMenuEventResponse
import ru.dramerex.android.service.dto.Allergen
import ru.dramerex.android.service.dto.CategoryResponse
import ru.dramerex.android.service.dto.LoyaltyDescription
import ru.dramerex.android.service.dto.LoyaltyLevel
import ru.dramerex.android.service.dto.LoyaltyLevelDescription
import ru.dramerex.android.service.dto.Restaurant
import ru.dramerex.android.service.dto.book.ReservationReason

/**
 * File-private like the copies in the other services, so these paths change only when this
 * constant does.
 */
private const val versionCode = "v5"

interface RefsService {

    @GET("/api/$versionCode/refs/restaurant/")
    suspend fun getRestaurantList(): List<Restaurant>

    @GET("/api/$versionCode/refs/restaurant/schedule/")
    suspend fun getRestaurantSchedule(): List<RestaurantScheduleResponse>

    /**
     * Three delivery-zone lists share one element type and differ only in path. Callers choose
     * which list they get by calling a different method, not by passing a parameter.
     */
    @GET("/api/$versionCode/refs/deliveryzone/")
    suspend fun getDeliveryZones(): List<DeliveryZone>

    @GET("/api/$versionCode/refs/deliveryzone_for_beztarelok/")
    suspend fun getBezTarelokDeliveryZones(): List<DeliveryZone>

    @GET("/api/$versionCode/refs/deliveryzone_for_dramerex/")
    suspend fun getCoffemaniaDeliveryZones(): List<DeliveryZone>

    @GET("/api/$versionCode/refs/taggroup/")
    suspend fun getTagGroups(): List<TagGroupResponse>

    @GET("/api/$versionCode/refs/loyaltydescription/")
    suspend fun getLoyaltyDescription(): List<LoyaltyDescription>

    @GET("/api/$versionCode/refs/loyaltyleveldescription/")
    suspend fun getLoyaltyLevelDescription(): List<LoyaltyLevelDescription>

    @GET("/api/$versionCode/refs/loyaltylevel/")
    suspend fun getLoyaltyLevels(): List<LoyaltyLevel>

    @GET("/api/$versionCode/refs/reservationreason/")
    suspend fun getReservationReasons(): List<ReservationReason>

    /**
     * Airports decode into the same Restaurant type as getRestaurantList, so code written for
     * restaurant lists can handle them too.
     */
    @GET("/api/$versionCode/refs/airports/")
    suspend fun getAirports(): List<Restaurant>

    @GET("/api/$versionCode/refs/specialmenu/")
    suspend fun getSpecialMenuEvents(): List<SpecialMenuEventResponse>

    @GET("/api/$versionCode/refs/loyaltybonusappointmenttype/")
    suspend fun getProfileLoyaltyAppointmentTypes(): List<LoayltyAppointmentType>

    @GET("/api/$versionCode/refs/dishselection/")
    suspend fun getDishSelection(): List<DishSelection>

    @GET("/api/$versionCode/refs/allergen/")
    suspend fun getAllergens(): List<Allergen>

    @GET("/api/$versionCode/refs/nspkc2bmember/")
    suspend fun getNSPKMembers(): List<NSPKMember>

    @GET("/api/$versionCode/refs/category/")
    suspend fun getCategories(): List<CategoryResponse>


}
