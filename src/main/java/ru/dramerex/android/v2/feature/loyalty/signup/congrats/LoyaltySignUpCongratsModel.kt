/*
 * Serializable level name, description and image id for the sign-up congratulations screen.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.congrats

import java.io.Serializable

data class LoyaltySignUpCongratsModel(
    val levelName: String,
    val description: String,
    val imageId: Int
) : Serializable
