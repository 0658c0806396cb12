/*
 * Declares the phone-code and bank-redirect login calls. Requesting a code and confirming it share
 * one path and request type and differ only by POST versus PUT. The status check adds a suffix.
 * Confirmation returns a raw Response, so the caller reads the status and body itself and no
 * non-2xx exception is thrown.
 */
package ru.dramerex.android.v2.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import ru.dramerex.android.service.dto.auth.MtsRequest
import ru.dramerex.android.service.dto.auth.MtsResponse
import ru.dramerex.android.service.dto.auth.SberAuthCodeRequest
import ru.dramerex.android.service.dto.auth.SberAuthCodeResponse

private const val versionCode = "v5"

/**
 * Each method suspends until the reply is converted.
 */
interface AuthService {

    /**
     * Запрос кода МТС
     */
    @POST("/api/$versionCode/mts/code/")
    suspend fun requestMtsCode(@Body body: MtsRequest): MtsResponse

    /**
     * Запрос статуса кода МТС
     */
    @POST("/api/$versionCode/mts/code/status/")
    suspend fun requestMtsStatus(@Body body: MtsRequest): MtsResponse

    /**
     * Подтверждение кода МТС
     */
    @PUT("/api/$versionCode/mts/code/")
    suspend fun applyMtsSmsCode(@Body body: MtsRequest): Response<ResponseBody>

    /**
     * Авторизация через Сбер
     */
    @POST("/api/$versionCode/sber/auth/code/")
    suspend fun completeSberAuth(@Body body: SberAuthCodeRequest): SberAuthCodeResponse
}
