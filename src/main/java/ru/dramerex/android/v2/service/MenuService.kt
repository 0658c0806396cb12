/*
 * Declares the two menu reads as suspend Retrofit calls. Each one decodes a list and throws on a
 * non-2xx status.
 */
package ru.dramerex.android.v2.service

import retrofit2.http.GET

import ru.dramerex.android.service.dto.HomeMenuItem
import ru.dramerex.android.service.dto.WidgetMenuItem

private const val versionCode = "v5"

interface MenuService {

    @GET("/api/$versionCode/menu/")
    suspend fun getMenu(): List<HomeMenuItem>

    @GET("/api/$versionCode/menu/widget/")
    suspend fun getWidgetMenu(): List<WidgetMenuItem>

}
