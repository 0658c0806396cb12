/*
 * Declares the authentication, profile, recipient, preferred-dish, reservation and avatar
 * endpoints as suspend Retrofit calls. Sign-in uses two steps. A code is first requested for a
 * phone number, with or without a token header. login then sends a credential in the Authorization
 * header and decodes a LoginResponse. Four methods PATCH the same me path with different request
 * types, and each decodes the User the server returns.
 */
package ru.dramerex.android.v2.service

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.dramerex.android.feature.dish.details.service.PreferredDishRequest
import ru.dramerex.android.feature.passcode.scan.service.UpdatePasscodeRequest
import ru.dramerex.android.feature.recipient.create.domain.CreateRecipientRequest
import ru.dramerex.android.feature.recipient.create.domain.Recipient
import ru.dramerex.android.service.dto.CodeRequest
import ru.dramerex.android.service.dto.Dish
import ru.dramerex.android.service.dto.LoginResponse
import ru.dramerex.android.service.dto.LogoutRequest
import ru.dramerex.android.service.dto.book.ReservationRequest
import ru.dramerex.android.service.dto.book.ReservationResponse
import ru.dramerex.android.service.dto.user.UpdatePersonalDataRequest
import ru.dramerex.android.service.dto.user.UpdateProfileRequest
import ru.dramerex.android.service.dto.user.User
import ru.dramerex.android.v2.feature.profile.settings.mailing.service.UserNotificationRequest

private const val versionCode = "v5"

interface ProfileService {

    /**
     * The token travels in the X-AUTHENTICATION header and the phone data in the body. Only a
     * status comes back.
     */
    @POST("/api/$versionCode/auth/code/secure/")
    suspend fun requestCodeWithAppCheck(
        @Header("X-AUTHENTICATION") appCheckToken: String,
        @Body phoneNumber: CodeRequest
    ): Response<Unit>

    @POST(value = "/api/$versionCode/auth/code/")
    suspend fun requestCode(
            @Body phoneNumber: CodeRequest
    ): Response<Unit>

    /**
     * The argument is sent verbatim as the Authorization header value, so any scheme prefix must
     * already be part of it.
     */
    @POST(value = "/api/$versionCode/auth/login/")
    suspend fun login(
            @Header("Authorization") authorization: String
    ): LoginResponse

    @POST("/api/$versionCode/auth/logout/")
    suspend fun logout(
        @Body
        request: LogoutRequest
    ): Response<Unit>

    @GET("/api/$versionCode/auth/me/")
    suspend fun getProfile(): User

    @GET("/api/$versionCode/profile/recipient/")
    suspend fun getRecipients(): List<Recipient>

    @POST("/api/$versionCode/profile/recipient/")
    suspend fun createRecipient(
            @Body
            request: CreateRecipientRequest
    ): Recipient

    @DELETE("/api/$versionCode/profile/recipient/{id}/")
    suspend fun deleteRecipient(
            @Path(value = "id")
            id: String
    ): Response<Unit>

    @GET("/api/$versionCode/profile/preferred/dish/")
    suspend fun getPreferredDishes(): List<Dish>

    @POST("/api/$versionCode/profile/preferred/dish/")
    suspend fun addToPreferredDishes(
            @Body
            request: PreferredDishRequest
    ): List<Dish>

    /**
     * FormUrlEncoded turns the sku into a form body of the shape sku=value. The hasBody flag on
     * the generic HTTP annotation is what lets a DELETE carry that body. The resulting dish list
     * is decoded, as with addToPreferredDishes.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/api/$versionCode/profile/preferred/dish/", hasBody = true)
    suspend fun deleteFromPreferredDishes(
            @Field("sku")
            sku: Int
    ): List<Dish>

    @PATCH("/api/$versionCode/auth/me/")
    suspend fun updatePersonalData(
            @Body
            request: UpdatePersonalDataRequest
    ): User

    @PATCH("/api/$versionCode/auth/me/")
    suspend fun updatePasscode(
            @Body
            request: UpdatePasscodeRequest
    ): User

    @PATCH("/api/$versionCode/auth/me/")
    suspend fun updateProfile(
            @Body
            request: UpdateProfileRequest
    ): User

    @POST("/api/$versionCode/profile/reservation/")
    suspend fun createReservation(
            @Body
            request: ReservationRequest
    ): ReservationResponse

    /**
     * The RequestBody is sent unchanged, so the caller sets its media type. The file name is
     * URL-encoded into the path.
     */
    @PUT("/api/$versionCode/auth/me/avatar/{filename}/")
    suspend fun uploadAvatar(
            @Path(value = "filename")
            fileName: String,
            @Body
            body: RequestBody
    ): User

    @DELETE("/api/$versionCode/auth/me/avatar/{filename}/")
    suspend fun deleteAvatar(
            @Path(value = "filename")
            fileName: String
    ): Response<Unit>

    @PATCH("/api/$versionCode/auth/me/")
    suspend fun updateNotificationData(
            @Body
            request: UserNotificationRequest
    ): User


}
