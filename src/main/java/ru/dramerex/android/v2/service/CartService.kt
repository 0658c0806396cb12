/*
 * Declares the cart calls. The cart_type query selects which cart a call reads or changes. Carts
 * are filled with a PUT of items, from an order template, or by creating one from a request. PATCH
 * changes an existing cart. GET reads it back, and DELETE clears it. Most calls return the updated
 * Cart, so the caller can replace its local copy from the reply. createCart and clearCart return
 * only a Response, which the caller checks for success.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.cart.service.dto.CartSuggestResponse
import ru.dramerex.android.feature.cart.service.dto.PreCheckRequest
import ru.dramerex.android.feature.cart.service.dto.PreCheckResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartItemResponse
import ru.dramerex.android.feature.cart.service.dto.UpdateCartResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.CreateCartRequest
import ru.dramerex.android.service.dto.Cart
import ru.dramerex.android.service.dto.CartItemResponse

private const val versionCode = "v5"

interface CartService {

    /**
     * A null deliveryFrom leaves the delivery_from parameter out. cartType and deliveryType are
     * always sent.
     */
    @PUT("/api/$versionCode/cart/")
    suspend fun addToCart(
        @Query("cart_type") cartType: String,
        @Query("delivery_type") deliveryType: String?,
        @Query("delivery_from") deliveryFrom: Int?,
        @Body cartItems: List<CartItemResponse>,
    ): Cart

    @DELETE("/api/$versionCode/cart/")
    suspend fun clearCart(@Query("cart_type") cartType: String): Response<Unit>

    /**
     * No cart comes back; call getCart afterwards to read what was created.
     */
    @POST("/api/$versionCode/cart/")
    suspend fun createCart(@Body request: CreateCartRequest): Response<Unit>

    @GET("/api/$versionCode/cart/")
    suspend fun getCart(@Query("cart_type") cartType: String): Cart

    /**
     * Since the defaulted cartType comes before the required table, a caller who omits it must
     * pass table by name, for example getTableCart(table = 5). That sends cart_type as the string
     * form of CartType.ON_TABLE and table=5.
     */
    @GET("/api/$versionCode/cart/")
    suspend fun getTableCart(@Query("cart_type") cartType: String = CartType.ON_TABLE.toString(), @Query("table") table: Int): Cart

    @GET("/api/$versionCode/cart/suggest/")
    suspend fun getCartSuggest(@Query("cart_type") cartType: String): CartSuggestResponse

    /**
     * Posts to an order path rather than a cart path, but takes the cart contents in
     * PreCheckRequest.
     */
    @POST("/api/$versionCode/order/pre/check/")
    suspend fun getPreCheck(@Body request: PreCheckRequest): PreCheckResponse

    /**
     * templateId is URL-encoded into the path. fillMethod is passed through as given.
     */
    @POST("/api/$versionCode/cart/fill/from/template/{template_id}/")
    suspend fun fillFromOrderPreset(
        @Path("template_id") templateId: String,
        @Query("cart_type") cartType: String,
        @Query("fill_method") fillMethod: String,
        @Body request: CreateCartRequest,
    ): Cart

    /**
     * Two overloads share one PATCH; the body type passed picks which DTO is serialised.
     */
    @PATCH("/api/$versionCode/cart/")
    suspend fun updateCart(@Query("cart_type") cartType: String, @Body cart: UpdateCartResponse): Cart

    @PATCH("/api/$versionCode/cart/")
    suspend fun updateCart(@Query("cart_type") cartType: String, @Body cart: UpdateCartItemResponse): Cart
}
