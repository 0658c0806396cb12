/*
 * The page of one loyalty points tab: LoyaltyClubPointsWebViewFragment keeps it in its arguments
 * and its presenter loads the url.
 */
package ru.dramerex.android.feature.club.points.fragment.di

import java.io.Serializable

data class LoyaltyClubPointsModel(
    val url: String
) : Serializable
