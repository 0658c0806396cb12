/*
 * Declares the order history, details, payment, review and creation endpoints as suspend Retrofit
 * calls. Several list variants hit the same order path. They differ only in filters fixed in their
 * annotations or passed as query parameters, and all decode into the same paginated response.
 * Payment is split into a POST that pays, a PUT to the same path carrying a card-binding request,
 * and separate status checks.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.dramerex.android.core.storage.cart.CartType
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusRequest
import ru.dramerex.android.feature.orderpayment.service.CheckPaymentStatusResponse
import ru.dramerex.android.feature.orderpayment.service.GpbPayWithCardBindingRequest
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentInfoResponse
import ru.dramerex.android.feature.orderpayment.service.OrderPaymentRequest
import ru.dramerex.android.service.dto.OrderHistoryPaginationResponse
import ru.dramerex.android.service.dto.OrderReviewRequest
import ru.dramerex.android.service.dto.RepeatOrderRequest
import ru.dramerex.android.service.dto.ReviewOrderResponse
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.order.create.CreateOrderRequest
import ru.dramerex.android.service.dto.order.create.OrderResponse
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse

private const val versionCode = "v5"

interface OrderService {

    @GET("/api/$versionCode/order/")
    suspend fun getOrderHistory(
            @Query("page")
            page: Int
    ): OrderHistoryPaginationResponse

    /**
     * Filters written into the path are sent literally, exactly as cased here. No page parameter
     * is sent, so paging is left to the server's default.
     */
    @GET("/api/$versionCode/order/?is_active=True&order_type=special")
    suspend fun getSpecialMenuActiveOrders(): OrderHistoryPaginationResponse

    @GET("/api/$versionCode/order/?is_paid=false&status=0")
    suspend fun getUnpaidOrders(): OrderHistoryPaginationResponse

    /**
     * Both parameters have defaults, so a bare call requests page 1. The order_type filter is
     * whatever string CartType.ON_TABLE.toString() produces.
     */
    @GET("/api/$versionCode/order/")
    suspend fun getTableOrderHistory(
            @Query("page")
            page: Int = 1,
            @Query("order_type")
            orderType: String = CartType.ON_TABLE.toString()
    ): OrderHistoryPaginationResponse

    @GET("/api/$versionCode/order/?is_active=True")
    suspend fun getActiveOrders(): OrderHistoryPaginationResponse

    @GET("/api/$versionCode/order/?live_activity=True")
    suspend fun getActiveOrdersForNotification(): OrderHistoryPaginationResponse

    /**
     * The id is URL-encoded into the path. The payment calls take an Int for the same segment, and
     * checkOrderPayment takes a Long order number.
     */
    @GET("/api/$versionCode/order/{id}/")
    suspend fun getOrderDetails(
            @Path("id")
            id: String
    ): OrderResponse

    @GET("/api/$versionCode/order/{id}/payment/info/")
    suspend fun getPaymentOrderInfo(
            @Path("id")
            id: Int
    ): OrderPaymentInfoResponse

    @POST("/api/$versionCode/order/{id}/pay/")
    suspend fun payForOrder(
            @Path(value = "id")
            id: Int,
            @Body
            request: OrderPaymentRequest
    ): OrderResponse

    /**
     * Same path as payForOrder but sent with PUT and a card-binding body. The response decodes
     * into a card response rather than an order.
     */
    @PUT("/api/$versionCode/order/{id}/pay/")
    suspend fun payForOrderGPBPhase2(
            @Path(value = "id")
            id: Int,
            @Body
            request: GpbPayWithCardBindingRequest
    ): NewGPBCardResponse

    /**
     * Returns Response, so a non-2xx check result is inspected rather than thrown. The Kotlin
     * parameter id fills the orderNumber segment.
     */
    @GET("/api/$versionCode/order/payment/check/{orderNumber}/")
    suspend fun checkOrderPayment(
            @Path("orderNumber")
            id: Long
    ): Response<CheckOrderPaymentResponse>

    @GET("/api/$versionCode/order/required/review/")
    suspend fun getReviewOrders(): List<ReviewOrderResponse>

    @GET("/api/$versionCode/order/required/review/{order_number}/")
    suspend fun getReviewOrder(
            @Path("order_number")
            id: String
    ): OrderResponse

    /**
     * Removes the order from the required-review list. Only the status in the Response reports the
     * outcome.
     */
    @DELETE("/api/$versionCode/order/required/review/{order_number}/")
    suspend fun deleteReviewOrder(
            @Path("order_number")
            id: String
    ): Response<Unit>

    @PUT("/api/$versionCode/order/rating/{orderNumber}/")
    suspend fun rateOrder(
            @Path("orderNumber")
            orderNumber: String,
            @Body
            request: OrderReviewRequest
    ): Response<Unit>

    /**
     * cart_type travels in the query string, while the cart contents travel in the JSON body.
     */
    @POST("/api/$versionCode/order/")
    suspend fun createOrder(
            @Query("cart_type")
            cartType: String,
            @Body
            request: CreateOrderRequest
    ): OrderResponse

    @POST("/api/$versionCode/order/repeat/")
    suspend fun repeatOrder(
        @Body
        request: RepeatOrderRequest,
    ): Response<Unit>

    @POST("/api/$versionCode/gpb/payment/status/")
    suspend fun checkPaymentStatus(
        @Body
        request: CheckPaymentStatusRequest
    ): CheckPaymentStatusResponse

}
