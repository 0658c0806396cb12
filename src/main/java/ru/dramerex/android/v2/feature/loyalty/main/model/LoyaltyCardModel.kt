/*
 * Bundles everything a loyalty card needs on screen: level id and name, drawable resources,
 * Compose colors, discount text and nullable card number and code.
 */
package ru.dramerex.android.v2.feature.loyalty.main.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * backgroundRes and imageId must hold drawable resource ids; numberText is required even when
 * cardNumber is null.
 */
data class LoyaltyCardModel(
    val levelId: Int,
    val numberText: String,
    @DrawableRes val backgroundRes: Int,
    val backgroundColor: Color,
    val borderColor:Color,
    val levelTextColor: Color,
    val cardNumberTextColor: Color,
    val levelName: String,
    @DrawableRes val imageId: Int,
    val discountAmount: String,
    val cardNumber: String?,
    val cardCode: String?,
    val guestString: String,
)
