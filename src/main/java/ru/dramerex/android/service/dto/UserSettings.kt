/*
 * Carries per-user feature flags and screen choices that Gson reads from JSON; implementing
 * Serializable lets an instance travel in an Intent or Bundle.
 */
package ru.dramerex.android.service.dto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isBezTarelokAvailable is non-nullable, and a missing key leaves it false because Gson fills
 * fields without calling the constructor; the ab-type and default screen fields may each be null.
 */
data class UserSettings(
        @Expose
        @SerializedName("is_bez_tarelok_available")
        val isBezTarelokAvailable: Boolean,
        @Expose
        @SerializedName("is_show_two_buttons_screen")
        val isShowTwoButtonsScreen: Boolean?,
        @Expose
        @SerializedName("two_buttons_screen_ab_type")
        val twoButtonsScreenAbType: TwoButtonsScreenType?,
        @Expose
        @SerializedName("is_show_two_buttons_screen_defalt")
        val isShowTwoButtonsScreenDefalt: Boolean?,
        @Expose
        @SerializedName("two_buttons_screen_type_default")
        val twoButtonsScreenTypeDefault: TwoButtonsScreenType?,
        @Expose
        @SerializedName("is_notification_cart_items_user")
        val isNotificationCartItemsUser: Boolean?
) : Serializable
