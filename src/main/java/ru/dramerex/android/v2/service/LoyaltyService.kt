/*
 * Declares the loyalty, referral, promo-code and game endpoints as a Retrofit interface. A
 * Retrofit instance generates the implementation, and its converter maps request and response
 * bodies to the listed types. Methods that return Response let the caller read the status code,
 * while methods that return a plain type throw on a non-2xx status. Every path starts with a
 * slash, so it resolves from the host root of the base URL.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

import ru.dramerex.android.feature.loyalty.dashboard.fragments.privileges.service.LoyaltyCardOtpResponse
import ru.dramerex.android.feature.loyalty.plasticcard.order.service.LoyaltyPlasticCardRequest
import ru.dramerex.android.feature.loyalty.promotion.service.LoyaltyPromotionRequest
import ru.dramerex.android.feature.loyalty.promotion.service.LoyaltyPromotionResponse
import ru.dramerex.android.feature.loyalty.signup.service.LoyaltySignUpRequest
import ru.dramerex.android.service.dto.LoyaltyAskBonusRequest
import ru.dramerex.android.service.dto.LoyaltyGame
import ru.dramerex.android.service.dto.LoyaltyPlasticCard
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCode
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyRequest
import ru.dramerex.android.v2.feature.loyalty.service.LoyaltyPromoCodeApplyResponse

/**
 * File-private, so each service file keeps its own copy. Changing the API version means editing
 * the constant in every file.
 */
private const val versionCode = "v5"

interface LoyaltyService {

    @POST("/api/$versionCode/loyalty/register/")
    suspend fun signUp(
            @Body
            request: LoyaltySignUpRequest
    ): Response<Unit>

    // region Plastic Card
    @GET("/api/$versionCode/loyalty/physical/card/")
    suspend fun getLoyaltyPlasticCardData(): LoyaltyPlasticCard

    @POST("/api/$versionCode/loyalty/physical/card/")
    suspend fun createCart(
            @Body
            request: LoyaltyPlasticCardRequest
    ): Response<Unit>
    // endregion

    // region Subscription
    @GET("/api/$versionCode/loyalty/mechanic/")
    suspend fun getPromotions(): List<LoyaltyPromotionResponse>

    @POST("/api/$versionCode/loyalty/mechanic/")
    suspend fun subscribeOnPromotion(
            @Body
            data: LoyaltyPromotionRequest
    ): Response<Unit>

    /**
     * Retrofit's DELETE annotation does not allow a body, so the generic HTTP annotation with
     * hasBody is used. It sends the same request type that subscribeOnPromotion posts.
     */
    @HTTP(method = "DELETE", path = "/api/$versionCode/loyalty/mechanic/", hasBody = true)
    suspend fun deleteSubscription(
            @Body
            data: LoyaltyPromotionRequest
    ): Response<Unit>

    @GET("/api/$versionCode/loyalty/wallet/code/")
    suspend fun getLoyaltyCardOtp(): LoyaltyCardOtpResponse

    // endregion
    @GET("/api/$versionCode/referral/link/")
    suspend fun getInvited(): List<String>

    @GET("/api/$versionCode/referral/code/")
    suspend fun getPromoCode(): List<LoyaltyPromoCode>

    /**
     * Same path as getPromoCode but POST with no body. The single created code is decoded from the
     * response.
     */
    @POST("/api/$versionCode/referral/code/")
    suspend fun createPromoCode(): LoyaltyPromoCode

    /**
     * There is no return type, so the response body is discarded. A non-2xx status still surfaces
     * as an exception.
     */
    @POST("/api/$versionCode/promo/ask/bonus/")
    suspend fun requestBonusFromPromo(
            @Body
            data: LoyaltyAskBonusRequest
    )

    @GET("/api/$versionCode/game/")
    suspend fun getGame(): LoyaltyGame

    /**
     * Wrapped in Response so a rejected code can be read from the status and error body instead of
     * being thrown.
     */
    @POST("/api/$versionCode/promo/code/apply/")
    suspend fun applyPromoCode(
            @Body
            request: LoyaltyPromoCodeApplyRequest
    ): Response<LoyaltyPromoCodeApplyResponse>
}
