/*
 * Declares the Retrofit endpoints for saved order templates, which the code calls presets, all
 * under one versioned path. Each method suspends and maps to one HTTP call. Methods that return
 * OrderTemplate have the response body parsed, and Retrofit throws on a non-2xx status. The bulk
 * update and the delete return Response<Unit>, so callers must check the status themselves.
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

import ru.dramerex.android.service.dto.template.CreatePresetItemRequest
import ru.dramerex.android.service.dto.template.OrderTemplate
import ru.dramerex.android.service.dto.template.OrderTemplateRequest
import ru.dramerex.android.service.dto.template.UpdatePresetRequest
import ru.dramerex.android.service.dto.template.UpdatePresetsRequest

/**
 * Compile-time constant so it can be used inside annotation strings; changing it moves every
 * endpoint below at once.
 */
private const val versionCode = "v5"

interface TemplateService {
    @GET("/api/$versionCode/template/")
    suspend fun getOrderPresets(): List<OrderTemplate>

    @GET("/api/$versionCode/template/{id}/")
    suspend fun getOrderPreset(@Path("id") id: String): OrderTemplate

    @POST("/api/$versionCode/template/")
    suspend fun createOrderPreset(@Body orderPreset: OrderTemplateRequest): OrderTemplate

    @PUT("/api/$versionCode/template/{id}/")
    suspend fun addItemToOrderPreset(@Path("id") id: String, @Body items: List<CreatePresetItemRequest>): OrderTemplate

    @PATCH("/api/$versionCode/template/{id}/")
    suspend fun updateOrderPreset(
        @Path("id") id: String,
        @Query("cart_type") cartType: String,
        @Body orderPreset: UpdatePresetRequest
    ): OrderTemplate

    @PATCH("/api/$versionCode/template/")
    suspend fun updateOrderPresets(@Body orderPreset: UpdatePresetsRequest): Response<Unit>

    @DELETE("/api/$versionCode/template/{id}/")
    suspend fun deleteOrderPreset(@Path("id") id: String): Response<Unit>
}
