/*
 * Describes one image banner; DashboardImageBannerItem shows drawable when it is set, else
 * imageUrl, with text drawn over it.
 */
package ru.dramerex.android.v2.feature.dashboard.menu.banner.data

import java.io.Serializable
import ru.dramerex.android.service.dto.Restaurant

data class DashboardImageBannerModel(
    val text: String,
    val imageUrl: String?,
    val deeplink: String?,
    val restaurant: Restaurant? = null,
    val drawable: Int? = null,
) : Serializable
