/*
 * Declares two read-only promo lists, the stories and the after-order banners, as suspend Retrofit
 * calls that throw on a non-2xx status.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET

import ru.dramerex.android.feature.dashboard.fragment.menu.service.DashboardBannerResponse
import ru.dramerex.android.service.dto.Story

private const val versionCode = "v5"

interface PromoService {

    @GET("/api/$versionCode/promo/story/")
    suspend fun getStories(): List<Story>

    @GET("/api/$versionCode/promo/banner/after/order/")
    suspend fun getBannersAfterOrder(): List<DashboardBannerResponse>

}
