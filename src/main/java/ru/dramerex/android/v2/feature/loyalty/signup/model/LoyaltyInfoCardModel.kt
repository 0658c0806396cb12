/*
 * Immutable data-class value for one loyalty card: a level id, three Compose colours, text fields
 * and an Int image id.
 */
package ru.dramerex.android.v2.feature.loyalty.signup.model

import androidx.compose.ui.graphics.Color

data class LoyaltyInfoCardModel(
    val levelId: Int,
    val backgroundColor: Color,
    val borderColor:Color,
    val textColor: Color,
    val levelName: String,
    val imageId: Int,
    val discountAmount: String,
    val description: String,
    val cardDescription: String
)
