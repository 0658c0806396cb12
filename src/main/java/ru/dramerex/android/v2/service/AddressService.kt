/*
 * Declares the suspend HTTP calls for saved profile addresses, address suggestions and the
 * restaurants that serve an address. Retrofit builds the implementation and turns each annotated
 * method into a request. Every path starts with a slash, so it resolves against the host of the
 * base URL and drops any path the base URL carries. Plain DTO returns throw on a non-2xx status.
 */
package ru.dramerex.android.v2.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.dramerex.android.feature.address.create.service.CustomAddressRequest
import ru.dramerex.android.feature.address.update.service.AddressCoordinatesRequest
import ru.dramerex.android.feature.address.update.service.AddressSuggestionResponse
import ru.dramerex.android.feature.dashboard.fragment.menu.service.AddressWithRestaurantResponse
import ru.dramerex.android.service.dto.Address

/**
 * Private to this file, so each service file can pin its own API version under the same name.
 */
private const val versionCode = "v5"

interface AddressService {

    @GET("/api/$versionCode/profile/address/")
    suspend fun getAddressList(): List<Address>

    @POST("/api/$versionCode/profile/address/")
    suspend fun createAddress(@Body request: Address): Address

    /**
     * Same path and method as the overload above; the converter serialises whichever body type is
     * passed.
     */
    @POST("/api/$versionCode/profile/address/")
    suspend fun createAddress(@Body request: CustomAddressRequest): Address

    @GET("/api/$versionCode/address/suggest/")
    suspend fun getSuggestedAddresses(@Query("s") query: String): List<AddressSuggestionResponse>

    @POST("/api/$versionCode/address/by/coords/")
    suspend fun getSuggestedAddressesByCoordinates(
        @Body request: AddressCoordinatesRequest,
    ): List<AddressSuggestionResponse>

    /**
     * Returns Response, so a failed delete comes back as a status code for the caller to check
     * rather than as a thrown error.
     */
    @DELETE("/api/$versionCode/profile/address/{id}/")
    suspend fun removeAddress(@Path("id") id: String): Response<Unit>

    @PATCH("/api/$versionCode/profile/address/{id}/")
    suspend fun editAddress(@Path("id") id: String, @Body address: Address): Address

    /**
     * A null deliveryTime leaves the d parameter out of the URL.
     */
    @GET("/api/$versionCode/profile/address/{id}/restaurants/")
    suspend fun getRestaurantListAtThisAddress(
        @Path("id") id: Int,
        @Query("d") deliveryTime: String? = null,
    ): AddressWithRestaurantResponse
}
