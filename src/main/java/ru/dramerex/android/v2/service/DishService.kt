/*
 * Declares the menu and dish lookups. Several methods hit the same by-category endpoint and differ
 * only in which query parameters are required and which have defaults. Retrofit drops every
 * parameter that is null, so optional filters simply vanish from the URL. The Kotlin defaults fill
 * in values such as show_virtual=1 before Retrofit builds the request.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dramerex.android.feature.restaurant.details.fragment.menu.service.DishResponse
import ru.dramerex.android.service.dto.CategoryForScreen
import ru.dramerex.android.service.dto.Dish

private const val versionCode = "v5"

interface DishService {

    @GET("/api/$versionCode/screen/cat/short/")
    suspend fun getCategoriesForShortScreen(): List<CategoryForScreen>

    @GET("/api/$versionCode/screen/cat/long/")
    suspend fun getCategoriesForLongScreen(): List<CategoryForScreen>

    /**
     * Only sku is required. For example, getDish("abc", restaurantId = 3) requests
     * dish/abc/?restaurant_id=3, and every other null parameter is omitted.
     */
    @GET("/api/$versionCode/dish/{sku}/")
    suspend fun getDish(
        @Path("sku") sku: String,
        @Query("restaurant_id") restaurantId: Int? = null,
        @Query("delivery_type") deliveryType: String? = null,
        @Query("order_time") orderTime: String? = null,
        /**
         * Airport
         */
        @Query("airport") airport: Int? = null,
        /**
         * Special Menu
         */
        @Query("special_id") specialId: Int? = null,
        @Query("special") special: Int? = null,

        /**
         * Search
         */
        @Query("from_search") fromSearch: Int? = null,
        /**
         * Search
         */
        @Query("search_query") searchQuery: String? = null,
    ): Dish

    /**
     * Takes the same restaurant, delivery and time filters as getDish, minus the menu and search
     * flags.
     */
    @GET("/api/$versionCode/dish/{sku}/replacements/")
    suspend fun getReplacementDishes(
        @Path("sku") sku: String,
        @Query("restaurant_id") restaurantId: Int? = null,
        @Query("delivery_type") deliveryType: String? = null,
        @Query("order_time") orderTime: String? = null,
    ): List<Dish>

    /**
     * The restaurant id is a String here, unlike the Int used by the dish methods.
     */
    @GET("/api/$versionCode/recomendations/widget/")
    suspend fun getWidgetRecommendations(@Query("restaurant_id") restaurantId: String?): List<Dish>

    @GET("/api/$versionCode/recomendations/")
    suspend fun getRecommendations(
        @Query("restaurant_id") restaurantId: String,
        @Query("cart_type") cartType: String,
    ): List<Dish>

    /**
     * digitalMenu is sent as true or false through its toString. showVirtual is always sent and
     * defaults to 1. A null bezTarelok leaves is_bez_tarelok out.
     */
    @GET("/api/$versionCode/dish/by/category/")
    suspend fun getRestaurantMenu(
        @Query("restaurant_id") restaurantId: Int? = null,
        @Query("delivery_type") deliveryType: String? = null,
        /**
         * Airport
         */
        @Query("airport") airport: Int? = null,
        @Query("order_time") orderTime: String? = null,

        /**
         * Digital Menu
         */
        @Query("digital_menu") digitalMenu: Boolean? = null,
        @Query("show_virtual") showVirtual: Int = 1,
        @Query("is_bez_tarelok") bezTarelok: Int? = null,
    ): List<DishResponse>

    /**
     * Same endpoint as getRestaurantMenu, but delivery_type is required and is_bez_tarelok
     * defaults to 1 instead of being left out.
     */
    @GET("/api/$versionCode/dish/by/category/")
    suspend fun getBezTarelokDishes(
        @Query("restaurant_id") restaurantId: Int?,
        @Query("delivery_type") deliveryType: String,
        @Query("is_bez_tarelok") bezTarelok: Int = 1,
        @Query("show_virtual") showVirtual: Int = 1,
    ): List<DishResponse>

    /**
     * A null restaurantId drops restaurant_id, while show_virtual=1 is still sent.
     */
    @GET("/api/$versionCode/dish/for/main_screen/")
    suspend fun getDishForMainMenu(
        @Query("restaurant_id") restaurantId: Int?,
        @Query("show_virtual") showVirtual: Int = 1,
    ): List<Dish>

    /**
     * Special Menu
     */
    @GET("/api/$versionCode/dish/by/category/")
    suspend fun getSpecialMenuDishes(
        @Query("restaurant_id") restaurantId: Int?,
        @Query("special") special: Int,
        @Query("special_id") specialId: Int,
        @Query("order_time") orderTime: String,
        @Query("delivery_type") deliveryType: String,
        @Query("show_virtual") showVirtual: Int = 1,
    ): List<DishResponse>

    /**
     * A list query repeats the key, so ["a","b"] becomes sku=a&sku=b, and an empty list sends no
     * sku at all. The Response return lets the caller inspect a failure rather than catch it.
     */
    @GET("/api/$versionCode/dish/many/")
    suspend fun getDishes(@Query("sku") skus: List<String>): Response<List<Dish>>

    /**
     * Looks a dish up by slug as a query on the list endpoint, so the result is a list that may
     * hold zero, one or more dishes.
     */
    @GET("/api/$versionCode/dish/")
    suspend fun getDishBySlug(@Query("slug") slug: String): List<Dish>
}
