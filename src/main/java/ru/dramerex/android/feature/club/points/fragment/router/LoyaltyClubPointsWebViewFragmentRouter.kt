/*
 * Router for the web page screen, adding nothing to the base router's navigation.
 */
package ru.dramerex.android.feature.club.points.fragment.router

import javax.inject.Inject
import ru.dramerex.android.core.android.router.BaseRouter

class LoyaltyClubPointsWebViewFragmentRouter @Inject constructor() : BaseRouter()
