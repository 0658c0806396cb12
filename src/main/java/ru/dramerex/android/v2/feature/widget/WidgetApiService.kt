/*
 * Declares the Retrofit endpoints the widget reads: order history and active orders, the widget
 * menu and recommendations for one restaurant, saved order presets, profile addresses and
 * settings. Every call is a suspend function and must run in a coroutine. WidgetNetworkClient
 * builds the implementation.
 */
package ru.dramerex.android.v2.feature.widget

import retrofit2.http.GET
import retrofit2.http.Query

import ru.dramerex.android.service.dto.Address
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.OrderHistoryPaginationResponse
import ru.dramerex.android.service.dto.SettingsResponse
import ru.dramerex.android.service.dto.WidgetMenuItem
import ru.dramerex.android.service.dto.template.OrderTemplate

interface WidgetApiService {

    @GET("/api/v5/order/")
    suspend fun getOrderHistory(@Query("page") page: Int): OrderHistoryPaginationResponse

    /**
     * The is_active filter is fixed in the path, so this call takes no parameters.
     */
    @GET("/api/v5/order/?is_active=True")
    suspend fun getActiveOrders(): OrderHistoryPaginationResponse

    @GET("/api/v5/menu/widget/")
    suspend fun getWidgetMenu(): List<WidgetMenuItem>

    @GET("/api/v5/recomendations/widget/")
    suspend fun getWidgetRecommendations(@Query("restaurant_id") restaurantId: String?): List<Dish>

    @GET("/api/v5/template/")
    suspend fun getOrderPresets(): List<OrderTemplate>

    @GET("/api/v5/profile/address/")
    suspend fun getAddressList(): List<Address>

    @GET("/api/v5/settings/")
    suspend fun getSettings(): SettingsResponse
}
