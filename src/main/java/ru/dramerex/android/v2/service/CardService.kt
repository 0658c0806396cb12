/*
 * Declares the card and fast-payment account calls for several payment gateways. Each gateway has
 * its own path prefix and usually repeats the same pattern. A PUT or POST fetches the URLs or
 * preparation data for binding a card. A GET lists the bound cards. A DELETE carrying a form field
 * removes one. Callers first ask getPaymentProvider which gateway applies and then use the
 * matching group of methods. All of them share the file-private version prefix.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import ru.dramerex.android.service.dto.AddCardUrls
import ru.dramerex.android.service.dto.AddPaymentCardUrl
import ru.dramerex.android.service.dto.CardResponse
import ru.dramerex.android.service.dto.card.CloudCardResponse
import ru.dramerex.android.service.dto.card.NewCardRequest
import ru.dramerex.android.service.dto.card.NewGPBCardRequest
import ru.dramerex.android.service.dto.card.NewGPBCardResponse
import ru.dramerex.android.service.dto.card.PrepareGPBCardResponse
import ru.dramerex.android.service.dto.card.ThreeDSRequest
import ru.dramerex.android.service.dto.card.ThreeDSResponse
import ru.dramerex.android.service.dto.order.payment.PaymentProviderResponse

private const val versionCode = "v5"

interface CardService {

    /**
     * Its result decides which of the gateway-specific methods below the caller should use.
     */
    @GET("/api/$versionCode/payments/provider/")
    suspend fun getPaymentProvider(): PaymentProviderResponse

    /**
     * PUT here returns the URLs for a card-binding flow rather than storing a card; each gateway
     * variant has its own path.
     */
    @PUT("/api/$versionCode/connpay/async/card/")
    suspend fun getConnPayAsyncAddCardUrls(): AddCardUrls

    @PUT("/api/$versionCode/connpay/async2/card/")
    suspend fun getConnPayAsync2AddCardUrls(): AddCardUrls

    @PUT("/api/$versionCode/connpay/card/")
    suspend fun getConnPayAddCardUrls(): AddCardUrls

    @PUT("/api/$versionCode/pay-gateway/card/")
    suspend fun getPayGatewayAddCardUrls(): AddCardUrls

    /**
     * Every gateway's list call maps to the same CardResponse list, so callers can treat the cards
     * uniformly whichever path served them.
     */
    @GET("/api/$versionCode/connpay/card/")
    suspend fun getConnPayCards(): List<CardResponse>

    @GET("/api/$versionCode/connpay/async/card/")
    suspend fun getConnPayAsyncCards(): List<CardResponse>

    @GET("/api/$versionCode/connpay/async2/card/")
    suspend fun getConnPayAsync2Cards(): List<CardResponse>

    @GET("/api/$versionCode/pay-gateway/card/")
    suspend fun getPayGatewayCards(): List<CardResponse>

    @GET("/api/$versionCode/sber/card/")
    suspend fun getSberAsyncCards(): List<CardResponse>

    @GET("/api/$versionCode/cloud-payments/card/")
    suspend fun getCloudPaymentsCards(): List<CardResponse>

    /**
     * Returns Response, so the caller sees the status and error body of the 3-D Secure step
     * without an exception.
     */
    @POST("/api/$versionCode/cloud-payments/card/3ds/")
    suspend fun submit3DS(@Body request: ThreeDSRequest): Response<ThreeDSResponse>

    /**
     * Sends the card request as a JSON body and throws on a non-2xx reply.
     */
    @PUT("/api/$versionCode/cloud-payments/card/")
    suspend fun addNewCloudCard(@Body request: NewCardRequest): CloudCardResponse

    /**
     * The call below posts to this same path with an explicit Accept header and expects a
     * different reply type.
     */
    @POST("/api/$versionCode/sber/card/")
    suspend fun prepareSberCardBinding(): PrepareGPBCardResponse

    /**
     * Adding Accept: application/json asks the server for JSON; otherwise this is the same POST as
     * prepareSberCardBinding.
     */
    @Headers("Accept: application/json")
    @POST("/api/$versionCode/sber/card/")
    suspend fun getSberAsyncAddCartUrl(): AddPaymentCardUrl

    @GET("/api/$versionCode/gpb/card/")
    suspend fun getGpbAsyncCards(): List<CardResponse>

    /**
     * Prepare with this POST, then send the card details with addNewGpbCard on the same path.
     */
    @POST("/api/$versionCode/gpb/card/")
    suspend fun prepareGpbCardBinding(): PrepareGPBCardResponse

    @PUT("/api/$versionCode/gpb/card/")
    suspend fun addNewGpbCard(@Body request: NewGPBCardRequest): NewGPBCardResponse

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/cloud-payments/card/", hasBody = true)
    suspend fun removeCloudPaymentsCard(@Field("id") id: String)

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/connpay/async/card/", hasBody = true)
    suspend fun removeConnPayAsyncGatewayCard(@Field("id") id: String)

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/connpay/async2/card/", hasBody = true)
    suspend fun removeConnPayAsync2GatewayCard(@Field("id") id: String)

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/pay-gateway/card/", hasBody = true)
    suspend fun removePayGatewayCard(@Field("id") id: String)

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/sber/card/", hasBody = true)
    suspend fun removeSberAsyncCard(@Field("id") id: String)

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/gpb/card/", hasBody = true)
    suspend fun removeGpbAsyncGatewayCard(@Field("id") id: String)

    /**
     * Returns Unit, so a failed removal surfaces only as a thrown exception.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/connpay/card/", hasBody = true)
    suspend fun removeConnPayGatewayCard(@Field("id") id: String)

    // СБП
    @GET("/api/$versionCode/sber/sbp/account/")
    suspend fun getSberSbpAccounts(): List<CardResponse>

    /**
     * Accounts come back as CardResponse, the same type as cards, so they can be listed alongside
     * them.
     */
    @GET("/api/$versionCode/gpb/sbp/account/")
    suspend fun getGpbSbpAccounts(): List<CardResponse>
}
